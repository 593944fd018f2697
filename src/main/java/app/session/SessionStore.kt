package app.session

import android.content.SharedPreferences
import app.ui.Logger
import com.evrolor.common.bean.BaseUserInformation
import dagger.Lazy
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import com.google.gson.Gson

class SessionStore(
		sPref: SharedPreferences,
		encryptedSPref: Lazy<SharedPreferences>
) {
	companion object

	private val prefs: SharedPreferences = sPref
	private val encryptedPrefs: Lazy<SharedPreferences> = encryptedSPref
	val gson: Gson = Gson()

	/**
	 * Builds a ParameterizedType of rawClass with the single type argument parameter,
	 * for use with the JSON mapper.
	 */
	fun parameterizedType(rawClass: Class<*>, parameter: Class<*>) : Type {
		// For example, rawClass List::class.java with parameter String::class.java describes
		// List<String>.
		return GenericType(rawClass, parameter)
	}

	class GenericType(val rawClass: Class<*>, val parameter: Class<*>) : ParameterizedType {
		override fun getRawType(): Type {
			return rawClass
		}

		override fun getActualTypeArguments(): Array<out Type> {
			return arrayOf(parameter)
		}
		/**
		 * A null owner marks the type as top-level rather than nested.
		 */
		override fun getOwnerType(): Type? {
			return null
		}

	}

	fun clearAll() {
		// Both commits are synchronous, so when they succeed both stores are empty on return.
		editor().clear().commit()
		encryptedEditor().clear().commit()
	}

	fun encryptedEditor(): SharedPreferences.Editor {
		return encryptedPrefs.get().edit()
	}

	fun editor(): SharedPreferences.Editor {
		return prefs.edit()
	}

	fun getAuthState(): String? {
		var authStateStr: String? = encryptedPrefs.get().getString("AUTH_STATE", null)

		// The encrypted value always wins; the plain store is read only when the encrypted one has
		// no entry.
		if (authStateStr == null) {
			// Moves a legacy plain-text auth state into the encrypted preferences
			authStateStr = prefs.getString("AUTH_STATE", null)
			// The plain copy is removed from prefs once it has been written to the encrypted
			// preferences.
			if (authStateStr != null) {
				saveAuthState(authStateStr)
				editor().remove("AUTH_STATE").commit()
			}
		}

		return authStateStr
	}

	fun saveAuthState(jsonStr: String) {
		encryptedEditor().putString("AUTH_STATE", jsonStr).commit()
	}

	fun getUserInfoJson(): String? {
		return prefs.getString("USERINFORMATION", null)
	}

	fun saveUserInfoJson(userInfoJson: String?) {
		// A null value removes the key, as with any SharedPreferences.Editor putString.
		editor().putString("USERINFORMATION", userInfoJson).commit()
		Logger.logDebugTagged("UserProfileDataSource", "saved: " + userInfoJson)
	}

	fun saveUserInfo(userInfoJson: BaseUserInformation<*>) {
		val s: String = gson.toJson(userInfoJson)
		saveUserInfoJson(s)
	}
}
