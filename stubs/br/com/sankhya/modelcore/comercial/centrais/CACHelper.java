// Plain stand-in for the platform: saves an order's header into TGFCAB and its items into TGFITE.
package br.com.sankhya.modelcore.comercial.centrais;

import br.com.sankhya.jape.vo.DynamicVO;
import br.com.sankhya.jape.vo.PrePersistEntityState;
import br.com.sankhya.modelcore.auth.AuthenticationInfo;
import br.com.sankhya.modelcore.util.EntityFacadeFactory;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collection;

public class CACHelper {

	public void incluirAlterarCabecalho(AuthenticationInfo auth, PrePersistEntityState cabState) throws Exception {
		ResultSet rs = conexao().createStatement().executeQuery("SELECT COALESCE(MAX(NUNOTA), 0) + 1 FROM TGFCAB");
		rs.next();
		DynamicVO vo = (DynamicVO) cabState.getEntity().getValueObject();
		vo.setProperty("NUNOTA", rs.getBigDecimal(1));
		inserir("TGFCAB", vo);
	}

	public void incluirAlterarItem(BigDecimal nunota, Object notaVO, AuthenticationInfo auth,
			Collection<PrePersistEntityState> itensState, boolean validar) throws Exception {
		int sequencia = 0;
		for (PrePersistEntityState itemState : itensState) {
			DynamicVO vo = (DynamicVO) itemState.getEntity().getValueObject();
			vo.setProperty("NUNOTA", nunota);
			vo.setProperty("SEQUENCIA", new BigDecimal(++sequencia));
			inserir("TGFITE", vo);
		}
	}

	private static void inserir(String tabela, DynamicVO vo) throws Exception {
		StringBuilder colunas = new StringBuilder();
		StringBuilder valores = new StringBuilder();
		for (String coluna : vo.keySet()) {
			colunas.append(colunas.length() == 0 ? "" : ", ").append(coluna);
			valores.append(valores.length() == 0 ? "?" : ", ?");
		}
		PreparedStatement ps = conexao().prepareStatement("INSERT INTO " + tabela + " (" + colunas + ") VALUES (" + valores + ")");
		int i = 0;
		for (Object valor : vo.values()) {
			ps.setObject(++i, valor);
		}
		ps.executeUpdate();
	}

	private static Connection conexao() throws Exception {
		return EntityFacadeFactory.getDWFFacade().getJdbcWrapper().getConnection();
	}
}
