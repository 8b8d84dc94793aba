// Plain stand-in for the platform: the entity facade over the stand-in database.
package br.com.sankhya.jape;

import br.com.sankhya.jape.dao.JdbcWrapper;
import br.com.sankhya.jape.vo.DynamicVO;

public class EntityFacade {
	private final JdbcWrapper jdbc;

	public EntityFacade(JdbcWrapper jdbc) {
		this.jdbc = jdbc;
	}

	public JdbcWrapper getJdbcWrapper() {
		return jdbc;
	}

	public Object getDefaultValueObjectInstance(String entidade) {
		return new DynamicVO();
	}
}
