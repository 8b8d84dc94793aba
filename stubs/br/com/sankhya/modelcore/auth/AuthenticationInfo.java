// Plain stand-in for the platform: the logged-in user, kept in the database session.
package br.com.sankhya.modelcore.auth;

import br.com.sankhya.modelcore.util.EntityFacadeFactory;

import java.math.BigDecimal;
import java.sql.PreparedStatement;

public class AuthenticationInfo {
	private final BigDecimal codUsu;

	public AuthenticationInfo(String nome, BigDecimal codUsu, BigDecimal codGrupo, int sessao) {
		this.codUsu = codUsu;
	}

	public void makeCurrent() throws Exception {
		PreparedStatement ps = EntityFacadeFactory.getDWFFacade().getJdbcWrapper().getConnection()
			.prepareStatement("SET @CODUSULOGADO = ?");
		ps.setBigDecimal(1, codUsu);
		ps.execute();
	}
}
