package control;

import br.com.sankhya.extensions.actionbutton.AcaoRotinaJava;
import br.com.sankhya.extensions.actionbutton.ContextoAcao;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;

import model.cabecalhoPedido;
import model.itensPedido;

/**
 * Action-button entry point that fills the order header from the button parameters; the header and
 * item list are instance fields, so values remain between calls on the same instance.
 */
public class GerarPedidoCompra implements AcaoRotinaJava{
	cabecalhoPedido cab = new cabecalhoPedido();
	itensPedido ite = new itensPedido();
	funcoes funcoes = new funcoes();


	Date dataAtual = new Date(0);
	ArrayList<itensPedido> itens = new ArrayList<itensPedido>();

	@Override
	public void doAction(ContextoAcao contexto) throws Exception {

		contexto.getLinhas();

		// NUNOTA stays empty here; the order number only exists once the header has been saved.
		cab.setNunota(null);
		// Each cast expects a BigDecimal parameter; any other type throws ClassCastException.
		cab.setCodemp((BigDecimal) contexto.getParam("CODEMP"));
		cab.setCodparc((BigDecimal) contexto.getParam("CODPARC"));
		cab.setCentroREsultado((BigDecimal) contexto.getParam("CODCR"));
		cab.setCodtipoper((BigDecimal) contexto.getParam("CODTIPOPER"));
		cab.setCodtipvenda((BigDecimal) contexto.getParam("TIPNEG"));
		cab.setNatureza((BigDecimal) contexto.getParam("CODNAT"));
		cab.setCodusu(funcoes.buscaCodUsu());
		cab.setDtneg(dataAtual);

	}





}
