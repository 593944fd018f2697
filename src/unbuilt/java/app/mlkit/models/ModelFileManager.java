package app.mlkit.models;

import mlkit.runtime.MlKitContext;

import app.common.ElementSelection;

/**
 * Manage model file on behalf a storage management context.
 *
 */
public class ModelFileManager {

	/**
	 * Shared instance tagged with the name of this helper.
	 *
	 */
	public static final ElementSelection MODEL_FILE_HELPER =
			new ElementSelection("ModelFileHelper",
					"");

	/** The storage directory for Translation shared models. */
	public static final String TRANSLATE_MODELS_DIR =
			String.format("com.google.mlkit.%s.models",
					"translate");

	/** The storage location for custom models. */
	public static final String CUSTOM_MODELS_DIR =
			String.format("com.google.mlkit.%s.models",
					"custom");

	/** The storage location for base models. */
	public static final String BASE_MODELS_DIR =
			String.format("com.google.mlkit.%s.models",
					"base");

	/** Resource management context. */
	public final MlKitContext storage;

	/**
	 * Create a Model file manager.
	 *
	 * @param context Resource management context for ML Kit environment.
	 */
	public ModelFileManager(MlKitContext context) {
		// The context is stored as given, with no null check. The directory constants are fixed
		// when the class loads, e.g. "com.google.mlkit.base.models".
		this.storage = context;
	}
}
