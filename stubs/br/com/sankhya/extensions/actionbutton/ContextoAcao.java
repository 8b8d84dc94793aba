// Plain stand-in for the platform: the button's parameters and the lines the user selected.
package br.com.sankhya.extensions.actionbutton;

import java.util.Map;

public class ContextoAcao {
	private final Map<String, Object> params;
	private final Registro[] linhas;

	public ContextoAcao(Map<String, Object> params, Registro[] linhas) {
		this.params = params;
		this.linhas = linhas;
	}

	public Object getParam(String nome) {
		return params.get(nome);
	}

	public Registro[] getLinhas() {
		return linhas;
	}
}
