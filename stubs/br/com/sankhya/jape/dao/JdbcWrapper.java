// Plain stand-in for the platform: the connection to the stand-in database.
package br.com.sankhya.jape.dao;

import java.sql.Connection;

public class JdbcWrapper {
	private final Connection conexao;

	public JdbcWrapper(Connection conexao) {
		this.conexao = conexao;
	}

	public Connection getConnection() {
		return conexao;
	}
}
