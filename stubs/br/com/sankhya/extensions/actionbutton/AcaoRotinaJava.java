// Plain stand-in for the platform: the contract of an action button.
package br.com.sankhya.extensions.actionbutton;

public interface AcaoRotinaJava {
	void doAction(ContextoAcao contexto) throws Exception;
}
