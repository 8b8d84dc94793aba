/*
 * Creates a purchase order, a note header plus its items, through the platform's entity facade and
 * CACHelper. instancia has to run before gerarPedido, because it stores the facade and the
 * authentication info that gerarPedido and both state builders use. buscaCodUsu fetches the facade
 * itself, so it can run earlier. gerarPedido builds and saves the header so it gets a NUNOTA, then
 * builds one item state per list entry tied to that NUNOTA, prices each with inicializaProduto,
 * and saves them all in one call. The static RetornaUltimaDataTop supplies the header's DHTIPOPER.
 */
package control;

import br.com.sankhya.jape.EntityFacade;
import br.com.sankhya.jape.core.JapeSession;
import br.com.sankhya.jape.dao.JdbcWrapper;
import br.com.sankhya.jape.sql.NativeSql;
import br.com.sankhya.jape.vo.DynamicVO;
import br.com.sankhya.jape.vo.PrePersistEntityState;
import br.com.sankhya.modelcore.auth.AuthenticationInfo;
import br.com.sankhya.modelcore.comercial.CentralItemNota;
import br.com.sankhya.modelcore.comercial.ComercialUtils;
import br.com.sankhya.modelcore.comercial.centrais.CACHelper;
import br.com.sankhya.modelcore.util.EntityFacadeFactory;

import com.sankhya.util.TimeUtils;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import model.cabecalhoPedido;
import model.itensPedido;

public class funcoes {

	/**
	 * Shared by every builder method; it is set by instancia and again by buscaCodUsu.
	 */
	private EntityFacade dwfFacade;
	/**
	 * Passed as the acting user to both CACHelper save calls in gerarPedido.
	 */
	private AuthenticationInfo auth;
	private JapeSession.SessionHandle hnd;

	public void instancia(JapeSession.SessionHandle hnd) throws Exception {
		this.hnd = hnd;
		dwfFacade = EntityFacadeFactory.getDWFFacade();
		// Built from fixed values and made current, so later platform calls on this thread run
		// under it.
		auth = new AuthenticationInfo("SUP", BigDecimal.ZERO, BigDecimal.ZERO, 0);
		auth.makeCurrent();
	}

	public BigDecimal buscaCodUsu() throws Exception {

		// Fetched here as well, so this method works even before instancia has been called.
		dwfFacade = EntityFacadeFactory.getDWFFacade();
		JdbcWrapper jdbc = dwfFacade.getJdbcWrapper();

		BigDecimal codusu = BigDecimal.ZERO;
		ResultSet rsItens = null;

		try {
			NativeSql sqlItens = new NativeSql(jdbc);

			// Busca o codigo do usuario logado
			rsItens = sqlItens.executeQuery("SELECT STP_GET_CODUSULOGADO AS CODUSU FROM DUAL");

			// Keeps the last row's value; if the query returns no row, the result stays zero.
			while (rsItens.next()) {
				codusu = rsItens.getBigDecimal("CODUSU");
			}

			return codusu;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on both the early return and the failure path, so the result set is closed
			// either way.
			if (rsItens != null) {
				rsItens.close();
			}
		}

		return codusu;
	}
	
	public void gerarPedido(cabecalhoPedido pedido, ArrayList<itensPedido> listaItens) throws Exception {
		// Este metodo cria um pedido de compra no sankhya OM ja inicializando com os itens
		PrePersistEntityState cabState = createCabecalhoPrePersistEntityState(pedido);
		CACHelper cacHelper = new CACHelper();
		// The header must be saved first: the NUNOTA it receives is copied into every item and is
		// also used by the pricing call.
		cacHelper.incluirAlterarCabecalho(auth, cabState);	
		DynamicVO notaDestinoVO = (DynamicVO) cabState.getEntity().getValueObject();
		BigDecimal nunotaDest = notaDestinoVO.asBigDecimal("NUNOTA");		
			
		Collection<PrePersistEntityState> itensState = createItensPrePersistEntityState(notaDestinoVO, listaItens);
		// All item states are inserted in a single call under the header's NUNOTA.
		cacHelper.incluirAlterarItem(nunotaDest, null, auth, itensState, false);

	}
	
	public PrePersistEntityState createCabecalhoPrePersistEntityState(cabecalhoPedido pedido) throws Exception {
		// Monta o estado do cabecalho da nota a partir dos dados do pedido
		DynamicVO newCabVO = ((DynamicVO)dwfFacade.getDefaultValueObjectInstance("CabecalhoNota"));
		
		newCabVO.setProperty("CODPARC", pedido.getCodparc());
		newCabVO.setProperty("CODEMP", pedido.getCodemp());
		// The negotiating company is set to the same value as CODEMP.
		newCabVO.setProperty("CODEMPNEGOC", pedido.getCodemp());
		newCabVO.setProperty("CODCENCUS", pedido.getCentroResultado());
		// CIF_FOB and TIPMOV take fixed literals, not values from the order object.
		newCabVO.setProperty("CIF_FOB", "F");
		newCabVO.setProperty("CODTIPOPER", pedido.getCodtipoper());
		// Uses the most recent DHALTER of the chosen operation type; if that type has no row, the
		// property is null.
		newCabVO.setProperty("DHTIPOPER", RetornaUltimaDataTop(pedido.getCodtipoper()));
		newCabVO.setProperty("CODNAT", pedido.getNatureza());
		newCabVO.setProperty("CODTIPVENDA", pedido.getCodtipvenda());
		newCabVO.setProperty("TIPMOV", "O");
		// DTNEG, DTALTER and HRENTSAI each take the current time from separate getNow calls.
		newCabVO.setProperty("DTNEG", TimeUtils.getNow());
		newCabVO.setProperty("DTALTER", TimeUtils.getNow());
		newCabVO.setProperty("HRENTSAI", TimeUtils.getNow());
		newCabVO.setProperty("OBSERVACAO", "Pedido de compra gerada a partir das necessidades de estoque");
		
		return PrePersistEntityState.build(dwfFacade, "CabecalhoNota", newCabVO);
	}

	public List<PrePersistEntityState> createItensPrePersistEntityState(DynamicVO notaVO, ArrayList<itensPedido> listaItens) throws Exception {

		List<PrePersistEntityState> itensState = new ArrayList<PrePersistEntityState>();

	
			// An empty list yields an empty collection.
			for (itensPedido item : listaItens ) {
			DynamicVO newItemVO = ((DynamicVO)dwfFacade.getDefaultValueObjectInstance("ItemNota"));

			newItemVO.setProperty("NUNOTA", notaVO.getProperty("NUNOTA"));
			newItemVO.setProperty("CODEMP", item.getCodemp());
			newItemVO.setProperty("CODPROD", item.getCodprod());
			newItemVO.setProperty("QTDNEG", item.getQtdneg());
			newItemVO.setProperty("CODVOL", item.getUnidade());
			// Each item starts pending, with zero percentage and value discount.
			newItemVO.setProperty("PENDENTE", "S");
			newItemVO.setProperty("CODLOCALORIG", item.getCodlocal());
			newItemVO.setProperty("USOPROD", item.getUsoprod());
			newItemVO.setProperty("CONTROLE", item.getControle());
			newItemVO.setProperty("PERCDESC", BigDecimal.ZERO);
			newItemVO.setProperty("VLRDESC", BigDecimal.ZERO);
			// Must come after the properties above are set, because inicializaProduto reads
			// CODPROD, CODVOL, QTDNEG, CODLOCALORIG, CONTROLE and NUNOTA back from this VO.
			inicializaProduto(newItemVO);
			PrePersistEntityState itemState = PrePersistEntityState.build(dwfFacade, "ItemNota", newItemVO);

			itensState.add(itemState);
		}

		return itensState;
	}
	
	
	
	public void inicializaProduto(DynamicVO itemVO) throws Exception {
		CentralItemNota centralItemNota = new CentralItemNota();
		CentralItemNota.ParamsInicializacaoProduto params = new CentralItemNota.ParamsInicializacaoProduto();
		params.codProd = itemVO.asBigDecimal("CODPROD");
		params.codVol = itemVO.asString("CODVOL");
		params.qtdNeg = itemVO.asBigDecimal("QTDNEG");
		params.codLocal = itemVO.asBigDecimal("CODLOCALORIG");
		params.controle = itemVO.asString("CONTROLE");
		params.nuNota = itemVO.asBigDecimal("NUNOTA");
		// Marks the call as coming from the screen.
		params.chamadoPelaTela = true;

		// The price lookup result fills VLRUNIT, PRECOBASE and NUTAB on the VO.
		ComercialUtils.PrecoUnitarioInfo pui = centralItemNota.inicializaProduto(params);
		itemVO.setProperty("VLRUNIT", pui.getVlrUnit());
		itemVO.setProperty("PRECOBASE", pui.getPrecoBase());
		itemVO.setProperty("NUTAB", pui.getNuTab());
		// Recalculates the item's values with QTDNEG given as the changed field, so the totals
		// follow the quantity and the price just set.
		centralItemNota.recalcularValores("QTDNEG", "", itemVO, itemVO.asBigDecimal("NUNOTA"));
	}
	
	public static Timestamp RetornaUltimaDataTop(BigDecimal codTop) throws Exception {
		// Variaveis necessareias para executar uma query no sankhya OM
		JdbcWrapper jdbc = EntityFacadeFactory.getDWFFacade().getJdbcWrapper();
		NativeSql sql = new NativeSql(jdbc);
		// Keeps only rows whose DHALTER equals the maximum for that code; one named parameter
		// fills both :TOP placeholders.
		sql.appendSql("SELECT DHALTER FROM TGFTOP WHERE CODTIPOPER = :TOP "
			+ "AND DHALTER = (SELECT MAX(I.DHALTER) FROM TGFTOP I WHERE I.CODTIPOPER = :TOP)");
		sql.setNamedParameter("TOP", codTop);
		ResultSet query = sql.executeQuery();
		Timestamp dataTop = null;		
		try {
			// Pegando o resultado da query e atribuindo ao seu devido campo
			while (query.next())
			dataTop = query.getTimestamp("DHALTER");
		} finally {
			// Closed in finally, so the result set is released even when reading a row fails.
			query.close();
		}
		return dataTop;
	}
	
	}
