/*
 * Builds a HashMap from Class to BindingTarget out of a set of Binding pairs, filled once in the
 * constructor. Binding holds one class and its target.
 */
package app.registry2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.binding.BindingTarget;

public class ClassBindingRegistry {
	public final Map bindings;

	public ClassBindingRegistry(Set userBindings) {
		this.bindings = new HashMap();
		Iterator iterator = userBindings.iterator();

		while(iterator.hasNext()) {
			ClassBindingRegistry.Binding binding = (ClassBindingRegistry.Binding)iterator.next();
			// A later binding for the same Class replaces an earlier one, and the Set's iteration
			// order decides which one wins. Elements that are not Binding fail the cast with
			// ClassCastException.
			this.bindings.put(binding.getType(), binding.getBinding());
		}

	}

	public static class Binding {
		public final Class type;
		public final BindingTarget binding;

		public Binding(Class type, BindingTarget binding) {
			this.type = type;
			this.binding = binding;
		}

		public final Class getType() {
			return this.type;
		}

		public final BindingTarget getBinding() {
			return this.binding;
		}
	}
}
