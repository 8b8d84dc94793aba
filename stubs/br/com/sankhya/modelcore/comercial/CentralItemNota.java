// Plain stand-in for the platform: prices an item from the newest price table of its product.
package br.com.sankhya.modelcore.comercial;

import br.com.sankhya.jape.vo.DynamicVO;
import br.com.sankhya.modelcore.util.EntityFacadeFactory;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class CentralItemNota {

	public static class ParamsInicializacaoProduto {
		public BigDecimal codProd;
		public String codVol;
		public BigDecimal qtdNeg;
		public BigDecimal codLocal;
		public String controle;
		public BigDecimal nuNota;
		public boolean chamadoPelaTela;
	}

	public ComercialUtils.PrecoUnitarioInfo inicializaProduto(ParamsInicializacaoProduto params) throws Exception {
		PreparedStatement ps = EntityFacadeFactory.getDWFFacade().getJdbcWrapper().getConnection()
			.prepareStatement("SELECT NUTAB, VLRVENDA FROM TABPRECO WHERE CODPROD = ? ORDER BY NUTAB DESC LIMIT 1");
		ps.setBigDecimal(1, params.codProd);
		ResultSet rs = ps.executeQuery();
		if (!rs.next()) {
			throw new Exception("Produto " + params.codProd + " sem preço em TABPRECO");
		}
		return new ComercialUtils.PrecoUnitarioInfo(rs.getBigDecimal("VLRVENDA"), rs.getBigDecimal("NUTAB"));
	}

	public void recalcularValores(String campo, String valorAnterior, DynamicVO itemVO, BigDecimal nuNota) {
		itemVO.setProperty("VLRTOT", itemVO.asBigDecimal("QTDNEG").multiply(itemVO.asBigDecimal("VLRUNIT"))
			.subtract(itemVO.asBigDecimal("VLRDESC")));
	}
}
