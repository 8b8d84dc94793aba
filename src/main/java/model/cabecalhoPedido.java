/*
 * Plain holder for the order header values that the action button collects and gerarPedido reads.
 * Every BigDecimal field starts at zero and dtneg starts null. Setters store whatever they are
 * given, including null, which is what a missing button parameter produces.
 */
package model;

import java.math.BigDecimal;
import java.sql.Date;

public class cabecalhoPedido {
	
	BigDecimal codparc = BigDecimal.ZERO;
	BigDecimal codemp = BigDecimal.ZERO;
	BigDecimal codtipoper = BigDecimal.ZERO;
	/**
	 * The action sets this to null; gerarPedido takes the generated number from the saved header
	 * state, not from this field.
	 */
	BigDecimal nunota = BigDecimal.ZERO;
	BigDecimal codusu = BigDecimal.ZERO;
	BigDecimal codtipvenda = BigDecimal.ZERO;
	BigDecimal natureza = BigDecimal.ZERO;
	/**
	 * Written to the header's CODCENCUS property.
	 */
	BigDecimal centroResultado = BigDecimal.ZERO;
	/**
	 * Filled by the action, but the header's DTNEG is set to the current time when the order is
	 * built.
	 */
	Date dtneg;
	
	
	public BigDecimal getCodparc() {
		return codparc;
	}
	public void setCodparc(BigDecimal codparc) {
		this.codparc = codparc;
	}
	public BigDecimal getCodemp() {
		return codemp;
	}
	public void setCodemp(BigDecimal codemp) {
		this.codemp = codemp;
	}
	public BigDecimal getCodtipoper() {
		return codtipoper;
	}
	public void setCodtipoper(BigDecimal codtipoper) {
		this.codtipoper = codtipoper;
	}
	public BigDecimal getCodusu() {
		return codusu;
	}
	public void setCodusu(BigDecimal codusu) {
		this.codusu = codusu;
	}
	public BigDecimal getCodtipvenda() {
		return codtipvenda;
	}
	public void setCodtipvenda(BigDecimal codtipvenda) {
		this.codtipvenda = codtipvenda;
	}
	public BigDecimal getNatureza() {
		return natureza;
	}
	public void setNatureza(BigDecimal natureza) {
		this.natureza = natureza;
	}
	public BigDecimal getCentroResultado() {
		return centroResultado;
	}
	public void setCentroResultado(BigDecimal centroResultado) {
		this.centroResultado = centroResultado;
	}
	public Date getDtneg() {
		return dtneg;
	}
	public void setDtneg(Date dtneg) {
		this.dtneg = dtneg;
	}
	public BigDecimal getNunota() {
		return nunota;
	}
	public void setNunota(BigDecimal nunota) {
		this.nunota = nunota;
	}

	
}
