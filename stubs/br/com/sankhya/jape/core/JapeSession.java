// Plain stand-in for the platform: a session handle that holds nothing.
package br.com.sankhya.jape.core;

public class JapeSession {
	public static class SessionHandle {
	}

	public static SessionHandle open() {
		return new SessionHandle();
	}
}
