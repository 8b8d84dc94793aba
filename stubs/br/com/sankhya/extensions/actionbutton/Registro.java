// Plain stand-in for the platform: one selected line.
package br.com.sankhya.extensions.actionbutton;

import java.util.Map;

public class Registro {
	private final Map<String, Object> campos;

	public Registro(Map<String, Object> campos) {
		this.campos = campos;
	}

	public Object getCampo(String nome) {
		return campos.get(nome);
	}
}
