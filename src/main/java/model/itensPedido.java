/*
 * Plain holder for one order line built from a selected grid row. createItensPrePersistEntityState
 * reads its product, quantity, unit, location, control, use and company values into an ItemNota
 * VO. Numeric fields start at zero and the strings start null.
 */
package model;

import java.math.BigDecimal;

public class itensPedido {
	
	BigDecimal codprod = BigDecimal.ZERO;
	BigDecimal qtdneg = BigDecimal.ZERO;
	/**
	 * The action copies this from the header's company for every item.
	 */
	BigDecimal codemp = BigDecimal.ZERO;
	BigDecimal valorUnit = BigDecimal.ZERO;
	/**
	 * Written to the item's CODLOCALORIG and passed to the pricing call as its location.
	 */
	BigDecimal codlocal = BigDecimal.ZERO;
	int sequencia = 0;
	/**
	 * Written to CODVOL and passed to the price lookup as the unit.
	 */
	String unidade;
	String usoprod;
	String controle;
	
	
	public BigDecimal getCodprod() {
		return codprod;
	}
	public void setCodprod(BigDecimal codprod) {
		this.codprod = codprod;
	}
	public BigDecimal getQtdneg() {
		return qtdneg;
	}
	public String getControle() {
		return controle;
	}
	public void setControle(String controle) {
		this.controle = controle;
	}
	public void setQtdneg(BigDecimal qtdneg) {
		this.qtdneg = qtdneg;
	}
	public BigDecimal getCodemp() {
		return codemp;
	}
	public void setCodemp(BigDecimal codemp) {
		this.codemp = codemp;
	}
	public int getSequencia() {
		return sequencia;
	}
	public void setSequencia(int sequencia) {
		this.sequencia = sequencia;
	}
	public String getUnidade() {
		return unidade;
	}
	public void setUnidade(String unidade) {
		this.unidade = unidade;
	}
	public BigDecimal getValorUnit() {
		return valorUnit;
	}
	public BigDecimal getCodlocal() {
		return codlocal;
	}
	public void setCodlocal(BigDecimal codlocal) {
		this.codlocal = codlocal;
	}
	
	public String getUsoprod() {
		return usoprod;
	}
	public void setUsoprod(String usoprod) {
		this.usoprod = usoprod;
	}
	public void setValorUnit(BigDecimal valorUnit) {
		this.valorUnit = valorUnit;
	}
	
}
