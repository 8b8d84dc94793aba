/*
 * Integration tests for purchase-order generation, run against the database behind
 * EntityFacadeFactory. Each test seeds operation-type versions (TGFTOP) and price tables
 * (TABPRECO) with raw SQL. It then drives funcoes or the GerarPedidoCompra button and reads TGFCAB
 * and TGFITE back as flattened text to compare with an expected string. All tests share one static
 * connection, so rows from one test stay visible to the others. For that reason each test uses its
 * own operation codes and products.
 */
package control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import br.com.sankhya.extensions.actionbutton.ContextoAcao;
import br.com.sankhya.extensions.actionbutton.Registro;
import br.com.sankhya.jape.core.JapeSession;
import br.com.sankhya.jape.vo.DynamicVO;
import br.com.sankhya.modelcore.auth.AuthenticationInfo;
import br.com.sankhya.modelcore.util.EntityFacadeFactory;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.cabecalhoPedido;
import model.itensPedido;

import org.junit.Test;

public class PedidoCompraTest {

	private static Statement sql() throws Exception {
		return EntityFacadeFactory.getDWFFacade().getJdbcWrapper().getConnection().createStatement();
	}

	/** The rows of a query, columns joined by '|' and rows by ';'. */
	private static String consulta(String consulta) throws Exception {
		ResultSet rs = sql().executeQuery(consulta);
		StringBuilder texto = new StringBuilder();
		while (rs.next()) {
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				// The first column of each row after the first is preceded by ';', and every other
				// column by '|'. Two rows of two columns therefore read "a|b;c|d".
				texto.append(i == 1 ? (texto.length() == 0 ? "" : ";") : "|").append(rs.getObject(i));
			}
		}
		return texto.toString();
	}

	private static Map<String, Object> campos(Object... nomesValores) {
		Map<String, Object> campos = new HashMap<String, Object>();
		// Arguments alternate name, value. An odd count throws ArrayIndexOutOfBoundsException when
		// reading the last value.
		for (int i = 0; i < nomesValores.length; i += 2) {
			// Integer literals become BigDecimal, the type the order code reads numeric fields as.
			campos.put((String) nomesValores[i], nomesValores[i + 1] instanceof Integer
				? new BigDecimal((Integer) nomesValores[i + 1]) : nomesValores[i + 1]);
		}
		return campos;
	}

	/**
	 * codparc is an Object so that a test can pass a non-number such as "abc".
	 */
	private static ContextoAcao contexto(Object codparc, Registro... linhas) {
		return new ContextoAcao(campos("CODEMP", 2, "CODPARC", codparc, "CODCR", 30, "CODTIPOPER", 910,
			"TIPNEG", 12, "CODNAT", 40), linhas);
	}

	private static Registro linha(int codprod, int qtdneg, String codvol, String usoprod) {
		return new Registro(campos("CODPROD", codprod, "QTDNEG", qtdneg, "CODVOL", codvol, "CODLOCAL", 1,
			"USOPROD", usoprod));
	}

	@Test
	public void gerarPedidoSalvaCabecalhoEItens() throws Exception {
		sql().execute("INSERT INTO TGFTOP VALUES (900, TIMESTAMP '2026-01-01 00:00:00'), (900, TIMESTAMP '2026-03-01 10:00:00');"
			+ "INSERT INTO TABPRECO VALUES (1, 500, 10), (2, 500, 11.5), (1, 501, 3)");
		cabecalhoPedido cab = new cabecalhoPedido();
		cab.setCodparc(new BigDecimal(7));
		cab.setCodemp(BigDecimal.ONE);
		cab.setCentroResultado(new BigDecimal(20));
		cab.setCodtipoper(new BigDecimal(900));
		cab.setNatureza(new BigDecimal(30));
		cab.setCodtipvenda(new BigDecimal(40));
		ArrayList<itensPedido> itens = new ArrayList<itensPedido>();
		for (int codprod = 500; codprod <= 501; codprod++) {
			itensPedido item = new itensPedido();
			item.setCodprod(new BigDecimal(codprod));
			item.setQtdneg(new BigDecimal(2));
			item.setUnidade("UN");
			item.setCodemp(BigDecimal.ONE);
			itens.add(item);
		}
		funcoes funcoes = new funcoes();
		funcoes.instancia(JapeSession.open());
		funcoes.gerarPedido(cab, itens);

		// This works only while exactly one header has operation 900. A second row would join both
		// numbers with ';' and break the next query.
		String nunota = consulta("SELECT NUNOTA FROM TGFCAB WHERE CODTIPOPER = 900");
		// TIPMOV, CIF_FOB and CODEMPNEGOC are never set on cab, so the expected O, F and 1 come
		// from gerarPedido. DHTIPOPER must be the newer of the two TGFTOP versions of 900.
		assertEquals("7|1|1|20|900|30|40|O|F|2026-03-01 10:00:00.0", consulta("SELECT CODPARC, CODEMP, CODEMPNEGOC, CODCENCUS,"
			+ " CODTIPOPER, CODNAT, CODTIPVENDA, TIPMOV, CIF_FOB, DHTIPOPER FROM TGFCAB WHERE NUNOTA = " + nunota));
		// Product 500 has tables 1 and 2, and the item takes table 2's price of 11.5, so 2 × 11.5
		// = 23. Product 501 has only table 1, so 2 × 3 = 6. SEQUENCIA follows list order.
		assertEquals("1|500|11.5000|2|23.0000;2|501|3.0000|1|6.0000", consulta("SELECT SEQUENCIA, CODPROD, VLRUNIT, NUTAB, VLRTOT"
			+ " FROM TGFITE WHERE NUNOTA = " + nunota + " ORDER BY SEQUENCIA"));
	}

	@Test
	public void buscaCodUsuDevolveUsuarioLogado() throws Exception {
		// makeCurrent stores user 42 in the database session, and buscaCodUsu must read it back.
		new AuthenticationInfo("TESTE", new BigDecimal(42), BigDecimal.ZERO, 0).makeCurrent();
		assertEquals(new BigDecimal(42), new funcoes().buscaCodUsu());
	}

	@Test
	public void inicializaProdutoPrecificaItem() throws Exception {
		sql().execute("INSERT INTO TABPRECO VALUES (1, 502, 8), (3, 502, 9.25)");
		DynamicVO item = new DynamicVO();
		item.setProperty("CODPROD", new BigDecimal(502));
		item.setProperty("QTDNEG", new BigDecimal(4));
		item.setProperty("VLRDESC", BigDecimal.ONE);
		new funcoes().inicializaProduto(item);
		// Table 3 outranks table 1, so the price is 9.25. VLRTOT is then 4 × 9.25 − 1 (the VLRDESC
		// set above) = 36.
		assertEquals("9.2500|9.2500|3|36.0000", item.get("VLRUNIT") + "|" + item.get("PRECOBASE") + "|"
			+ item.get("NUTAB") + "|" + item.get("VLRTOT"));
	}

	@Test
	public void retornaUltimaDataTopDevolveVersaoMaisNova() throws Exception {
		// The newest version is inserted in the middle, so the result must be the latest date, not
		// the last or first row.
		sql().execute("INSERT INTO TGFTOP VALUES (901, TIMESTAMP '2026-05-01 00:00:00'),"
			+ " (901, TIMESTAMP '2026-09-15 08:30:00'), (901, TIMESTAMP '2025-12-31 23:59:00')");
		assertEquals(Timestamp.valueOf("2026-09-15 08:30:00"), funcoes.RetornaUltimaDataTop(new BigDecimal(901)));
		// An operation with no TGFTOP row gives null.
		assertNull(funcoes.RetornaUltimaDataTop(new BigDecimal(999)));
	}

	@Test
	public void botaoSalvaUmPedidoPorChamadaSoComSuasLinhas() throws Exception {
		sql().execute("INSERT INTO TGFTOP VALUES (910, TIMESTAMP '2026-02-02 00:00:00');"
			+ "INSERT INTO TABPRECO VALUES (1, 510, 5), (1, 511, 2.5)");
		GerarPedidoCompra botao = new GerarPedidoCompra();
		// Each call must create its own header with its own partner and only the lines passed with
		// it.
		botao.doAction(contexto(new BigDecimal(77), linha(510, 3, "UN", "R"), linha(511, 4, "KG", "C")));
		botao.doAction(contexto(new BigDecimal(78), linha(511, 2, "CX", "M")));

		// Header values come from the button parameters: CODCR becomes CODCENCUS and TIPNEG
		// becomes CODTIPVENDA. CODEMPNEGOC repeats CODEMP 2.
		assertEquals("2|77|2|30|910|12|40;2|78|2|30|910|12|40", consulta("SELECT CODEMP, CODPARC, CODEMPNEGOC, CODCENCUS,"
			+ " CODTIPOPER, CODTIPVENDA, CODNAT FROM TGFCAB WHERE CODTIPOPER = 910 ORDER BY NUNOTA"));
		// SEQUENCIA restarts at 1 for the second order. Each item takes CODEMP 2 from the
		// parameters and its price from table 1.
		assertEquals("77|1|510|3.0000|UN|R|5.0000|2;77|2|511|4.0000|KG|C|2.5000|2;78|1|511|2.0000|CX|M|2.5000|2",
			consulta("SELECT C.CODPARC, I.SEQUENCIA, I.CODPROD, I.QTDNEG, I.CODVOL, I.USOPROD, I.VLRUNIT, I.CODEMP"
			+ " FROM TGFITE I JOIN TGFCAB C ON C.NUNOTA = I.NUNOTA WHERE C.CODTIPOPER = 910 ORDER BY I.NUNOTA, I.SEQUENCIA"));
	}

	@Test
	public void botaoComParametroNaoNumericoFalhaSemSalvar() throws Exception {
		// The row count is taken first because other tests may already have saved headers.
		String antes = consulta("SELECT COUNT(*) FROM TGFCAB");
		try {
			new GerarPedidoCompra().doAction(contexto("abc", linha(510, 1, "UN", "R")));
			// fail throws AssertionError, which the ClassCastException handler does not catch, so
			// a call that returns normally fails the test.
			fail();
		} catch (ClassCastException e) {
			// An unchanged count shows the cast fails before any header is written.
			assertEquals(antes, consulta("SELECT COUNT(*) FROM TGFCAB"));
		}
	}
}
