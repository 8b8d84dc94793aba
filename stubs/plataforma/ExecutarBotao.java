// Plain stand-in for the platform's part in a click of the button: logs in the user whose code is the first
// argument, then calls GerarPedidoCompra.doAction with the button's parameters (NAME=value) and the
// selected lines (one argument each, NAME=value pairs separated by commas); numbers become BigDecimal.
package plataforma;

import br.com.sankhya.extensions.actionbutton.ContextoAcao;
import br.com.sankhya.extensions.actionbutton.Registro;
import br.com.sankhya.modelcore.auth.AuthenticationInfo;
import control.GerarPedidoCompra;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExecutarBotao {

	public static void main(String[] args) throws Exception {
		new AuthenticationInfo("USUARIO", new BigDecimal(args[0]), BigDecimal.ZERO, 0).makeCurrent();
		Map<String, Object> params = new HashMap<String, Object>();
		List<Registro> linhas = new ArrayList<Registro>();
		for (int i = 1; i < args.length; i++) {
			if (args[i].contains(",")) {
				Map<String, Object> campos = new HashMap<String, Object>();
				for (String par : args[i].split(",")) {
					ler(par, campos);
				}
				linhas.add(new Registro(campos));
			} else {
				ler(args[i], params);
			}
		}
		new GerarPedidoCompra().doAction(new ContextoAcao(params, linhas.toArray(new Registro[0])));
		System.out.println("doAction concluído: " + linhas.size() + " linha(s)");
	}

	private static void ler(String par, Map<String, Object> destino) {
		String[] nomeValor = par.split("=", 2);
		Object valor;
		try {
			valor = new BigDecimal(nomeValor[1]);
		} catch (NumberFormatException e) {
			valor = nomeValor[1];
		}
		destino.put(nomeValor[0], valor);
	}
}
