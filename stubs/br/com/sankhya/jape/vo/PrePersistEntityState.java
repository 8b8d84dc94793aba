// Plain stand-in for the platform: a value object waiting to be saved.
package br.com.sankhya.jape.vo;

import br.com.sankhya.jape.EntityFacade;

public class PrePersistEntityState {
	private final DynamicVO vo;

	private PrePersistEntityState(DynamicVO vo) {
		this.vo = vo;
	}

	public static PrePersistEntityState build(EntityFacade facade, String entidade, DynamicVO vo) {
		return new PrePersistEntityState(vo);
	}

	// the state is its own entity here
	public PrePersistEntityState getEntity() {
		return this;
	}

	public Object getValueObject() {
		return vo;
	}
}
