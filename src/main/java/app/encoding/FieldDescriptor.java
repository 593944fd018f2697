package app.encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {

	/**
	 * Builder for a field descriptor.
	 */
	public static final class Builder {

		/** The name of the field. */
		public final String name;

		/** The collection of annotations attached to the field. */
		public Map annotations = null;

		/**
		 * Create a new instance.
		 *
		 * @param name The name of the field
		 */
		public Builder(String name) {
			this.name = name;
		}

		/**
		 * Build a field descriptor.
		 *
		 * @return A instance of the field descriptor.
		 */
		public FieldDescriptor build() {
			// Copies the collected annotations, so later addAnnotation calls on this builder leave
			// a descriptor that is already built unchanged. With none added, the shared empty map
			// is used instead.
			Map properties =
					(null == annotations) ?
							Collections.emptyMap()
							: Collections.unmodifiableMap(
							new HashMap(annotations));

			return new FieldDescriptor(name, properties);
		}

		/**
		 * Add an annotation for a field descriptor.
		 *
		 * @param annotation The annotation to add.
		 * @return The builder instance of this descriptor.
		 */
		public Builder addAnnotation(Annotation annotation) {
			// The map is created only on the first add, so a builder that gets no annotations
			// never allocates one.
			if (null == annotations) {
				annotations = new HashMap();
			}

			// Keyed by annotation type, so adding a second annotation of the same type replaces
			// the first. A null annotation throws NullPointerException here.
			annotations.put(annotation.annotationType(), annotation);

			return this;
		}
	}

	public static Builder builder(String name) {
		return new Builder(name);
	}

	public static FieldDescriptor of(String name) {
		return new FieldDescriptor(name, Collections.emptyMap());
	}

	/** The name of the field. */
	public final String name;

	/** The annotations of the field, keyed by annotation type. */
	public final Map properties;

	/**
	 * Create a new instance with the specified name and annotations.
	 *
	 *
	 * @param name The name of the field.
	 * @param properties The annotations of the field, keyed by annotation type.
	 */
	public FieldDescriptor(String name, Map properties) {
		// The map is stored as passed, not copied or wrapped. Only build() and of() guarantee an
		// unmodifiable map.
		this.name = name;
		this.properties = properties;
	}

	/**
	 * Return the name of the descriptor.
	 *
	 * @return A name of the field.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Access an annotation for the specific type.
	 *
	 * @param annotationType The type of annotation.
	 * @return The annotation of that type, or null if there is none.
	 */
	public Annotation getAnnotation(Class annotationType) {
		return (Annotation) properties.get(annotationType);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (!(o instanceof FieldDescriptor)) {
			return false;
		}
		FieldDescriptor f = (FieldDescriptor) o;
		// equals and hashCode both use the name and the whole annotation map, so they stay
		// consistent. The name must not be null for either of them.
		return name.equals(f.name) &&
				properties.equals(f.properties);
	}

	@Override
	public int hashCode() {
		int result = name.hashCode();
		result = 31 * result + properties.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "FieldDescriptor{"
				+ "name=" + name + ", properties="
				+ properties.values() + "}";
	}
}
