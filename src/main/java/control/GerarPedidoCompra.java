package control;

import br.com.sankhya.extensions.actionbutton.AcaoRotinaJava;
import br.com.sankhya.extensions.actionbutton.ContextoAcao;
import br.com.sankhya.extensions.actionbutton.Registro;
import br.com.sankhya.jape.core.JapeSession;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;

import model.cabecalhoPedido;
import model.itensPedido;

/**
 * Action-button entry point that fills the order header from the button parameters and one item per
 * selected line, then saves the order; the header is an instance field, so its values remain between
 * calls on the same instance, while the item list is refilled on each call.
 */
public class GerarPedidoCompra implements AcaoRotinaJava{
	cabecalhoPedido cab = new cabecalhoPedido();
	funcoes funcoes = new funcoes();


	Date dataAtual = new Date(0);
	ArrayList<itensPedido> itens = new ArrayList<itensPedido>();

	@Override
	public void doAction(ContextoAcao contexto) throws Exception {

		// NUNOTA stays empty here; the order number only exists once the header has been saved.
		cab.setNunota(null);
		// Each cast expects a BigDecimal parameter; any other type throws ClassCastException.
		cab.setCodemp((BigDecimal) contexto.getParam("CODEMP"));
		cab.setCodparc((BigDecimal) contexto.getParam("CODPARC"));
		cab.setCentroResultado((BigDecimal) contexto.getParam("CODCR"));
		cab.setCodtipoper((BigDecimal) contexto.getParam("CODTIPOPER"));
		cab.setCodtipvenda((BigDecimal) contexto.getParam("TIPNEG"));
		cab.setNatureza((BigDecimal) contexto.getParam("CODNAT"));
		cab.setCodusu(funcoes.buscaCodUsu());
		cab.setDtneg(dataAtual);

		itens = new ArrayList<itensPedido>();
		for (Registro linha : contexto.getLinhas()) {
			itensPedido item = new itensPedido();
			item.setCodprod((BigDecimal) linha.getCampo("CODPROD"));
			item.setQtdneg((BigDecimal) linha.getCampo("QTDNEG"));
			item.setUnidade((String) linha.getCampo("CODVOL"));
			item.setCodlocal((BigDecimal) linha.getCampo("CODLOCAL"));
			item.setControle((String) linha.getCampo("CONTROLE"));
			item.setUsoprod((String) linha.getCampo("USOPROD"));
			item.setCodemp(cab.getCodemp());
			itens.add(item);
		}

		funcoes.instancia(JapeSession.open());
		funcoes.gerarPedido(cab, itens);

	}





}
