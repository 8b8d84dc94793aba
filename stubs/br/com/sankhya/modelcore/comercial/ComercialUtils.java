// Plain stand-in for the platform: the price found for an item.
package br.com.sankhya.modelcore.comercial;

import java.math.BigDecimal;

public class ComercialUtils {

	public static class PrecoUnitarioInfo {
		private final BigDecimal preco;
		private final BigDecimal nuTab;

		public PrecoUnitarioInfo(BigDecimal preco, BigDecimal nuTab) {
			this.preco = preco;
			this.nuTab = nuTab;
		}

		public BigDecimal getVlrUnit() {
			return preco;
		}

		public BigDecimal getPrecoBase() {
			return preco;
		}

		public BigDecimal getNuTab() {
			return nuTab;
		}
	}
}
