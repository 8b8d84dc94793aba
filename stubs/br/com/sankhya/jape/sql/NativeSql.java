// Plain stand-in for the platform: SQL with :NAME parameters, sent as JDBC parameters; closing
// the result set releases its statement.
package br.com.sankhya.jape.sql;

import br.com.sankhya.jape.dao.JdbcWrapper;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NativeSql {
	private final JdbcWrapper jdbc;
	private final StringBuilder sql = new StringBuilder();
	private final Map<String, Object> parametros = new HashMap<String, Object>();

	public NativeSql(JdbcWrapper jdbc) {
		this.jdbc = jdbc;
	}

	public void appendSql(String trecho) {
		sql.append(trecho);
	}

	public void setNamedParameter(String nome, Object valor) {
		parametros.put(nome, valor);
	}

	public ResultSet executeQuery(String consulta) throws Exception {
		appendSql(consulta);
		return executeQuery();
	}

	public ResultSet executeQuery() throws Exception {
		List<Object> valores = new ArrayList<Object>();
		Matcher m = Pattern.compile(":(\\w+)").matcher(sql);
		StringBuffer texto = new StringBuffer();
		while (m.find()) {
			valores.add(parametros.get(m.group(1)));
			m.appendReplacement(texto, "?");
		}
		m.appendTail(texto);
		PreparedStatement ps = jdbc.getConnection().prepareStatement(texto.toString());
		ps.closeOnCompletion();
		for (int i = 0; i < valores.size(); i++) {
			ps.setObject(i + 1, valores.get(i));
		}
		return ps.executeQuery();
	}
}
