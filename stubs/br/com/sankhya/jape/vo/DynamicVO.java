// Plain stand-in for the platform: a value object, one entry a column.
package br.com.sankhya.jape.vo;

import java.math.BigDecimal;
import java.util.LinkedHashMap;

public class DynamicVO extends LinkedHashMap<String, Object> {
	public void setProperty(String nome, Object valor) {
		put(nome, valor);
	}

	public Object getProperty(String nome) {
		return get(nome);
	}

	public BigDecimal asBigDecimal(String nome) {
		return (BigDecimal) get(nome);
	}

	public String asString(String nome) {
		return (String) get(nome);
	}
}
