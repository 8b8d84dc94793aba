// Plain stand-in for the platform: one facade over an H2 database, the system property erp.db
// giving its JDBC URL (in memory by default); the schema is applied on the first connection.
package br.com.sankhya.modelcore.util;

import br.com.sankhya.jape.EntityFacade;
import br.com.sankhya.jape.dao.JdbcWrapper;

import java.sql.Connection;
import java.sql.DriverManager;

public class EntityFacadeFactory {
	private static EntityFacade facade;

	public static synchronized EntityFacade getDWFFacade() throws Exception {
		if (facade == null) {
			Connection conexao = DriverManager.getConnection(System.getProperty("erp.db", "jdbc:h2:mem:erp;DB_CLOSE_DELAY=-1"));
			conexao.createStatement().execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
			facade = new EntityFacade(new JdbcWrapper(conexao));
		}
		return facade;
	}
}
