// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {

	/**
	 * Told when a modifier starts and finishes. Implementations override either the typed pair or
	 * the raw pair; the engine calls the raw pair, which hands on to the typed one.
	 */
	interface IEntityModifierListener {
		default void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		default void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@SuppressWarnings({"rawtypes", "unchecked"})
		default void onModifierStarted(IModifier pModifier, Object pItem) {
			onModifierStarted((IModifier<IEntity>) pModifier, (IEntity) pItem);
		}

		@SuppressWarnings({"rawtypes", "unchecked"})
		default void onModifierFinished(IModifier pModifier, Object pItem) {
			onModifierFinished((IModifier<IEntity>) pModifier, (IEntity) pItem);
		}
	}
}
