/*
 * Builds the challenge request message on top of the common MessageRequest header. The init block
 * adds one message extension, and only when the version string equals 2.2.0. toJson then adds
 * challenge data in one of two ways, chosen by the challenge type and the version. It also writes
 * the whitelisting data when it is set, and all stored extensions as one array.
 */
package app.message

import app.challenge.ChallengeParams
import app.challenge.SdkParams
import app.error3.MessageCategory
import app.json.JsonUtils
import app.spec.MessageField
import app.text.StringDecoder
import app.transaction.TransactionIds
import com.adyen.threeds2.internal.ProtocolVersion
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("PropertyName")
internal class ChallengeRequest @JvmOverloads constructor(
    transactionIds: TransactionIds,
    appUrl: String? = null,
    messageVersion: String? = null,
    private val challenge: ChallengeParams<*>? = null,
    private val whitelistingData: String? = null,
) : MessageRequest(
    MessageCategory.CHALLENGE_REQUEST,
    transactionIds,
    messageVersion,
    appUrl,
) {

    override fun isChallenge(): Boolean {
        return true
    }
    @Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
    private val messageExtensions = mutableMapOf<String, MessageExtension>()

    /**
     * This block must stay below the messageExtensions declaration, because initializers run in
     * declaration order and the map would otherwise still be null here. A challenge that is not
     * SdkParams gives null to buildExtension.
     */
    init {
        // add the message extension for 2.2.0
        if (supportsVersion(ProtocolVersion.V2_2_0)) {
            messageExtensions[StringDecoder.decode(-899230062607460L)] =
                buildExtension(challenge as? SdkParams)
        }
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        var messageJson = super.toJson()
        challenge?.also {
            // For SdkParams under 2.1.0 or 2.2.0 only a flag is written; any other version, or any
            // other challenge type, merges the challenge's full JSON into the message.
            messageJson = if (it is SdkParams) {
                if (supportsVersion(ProtocolVersion.V2_1_0) || supportsVersion(ProtocolVersion.V2_2_0)) {
                    messageJson.put(StringDecoder.decode(-899294487116900L), SdkParams.flag)
                } else {
                    JsonUtils.merge(messageJson, it.toJson())
                }
            } else {
                JsonUtils.merge(messageJson, it.toJson())
            }
        }

        // putOpt skips the key when whitelistingData is null.
        messageJson.putOpt(MessageField.WHITELISTING_DATA_ENTRY.key(), whitelistingData)

        val extensionsJson = JSONArray()
        for (next in messageExtensions.entries) {
            extensionsJson.put(next.value.toJson())
        }
        // The array key is left out when no extension was added, for example for any version other
        // than 2.2.0, where the map stays empty.
        if (extensionsJson.length() != 0) {
            messageJson.put(MessageField.MESSAGE_EXTENSION.key(), extensionsJson)
        }
        return messageJson
    }

    fun getChallenge(): ChallengeParams<*>? {
        return challenge
    }

    /**
     * This is exact string equality against the request's version, so a null version matches no
     * ProtocolVersion.
     */
    private fun supportsVersion(messageVersion: ProtocolVersion): Boolean {
        return messageVersion.version() == getMessageVersion()
    }

    /**
     * The result nests the challenge data object inside the extension's data next to a version
     * entry. With org.json, a null extensionInfo or extensionData given to put removes that key,
     * so a null sdkParams leaves only the first entry.
     */
    private fun buildExtension(
        sdkParams: SdkParams?
    ): MessageExtension {
        val challengeData = JSONObject().apply {
            put(StringDecoder.decode(-899865717767268L), StringDecoder.decode(-899921552342116L))
            put(
                StringDecoder.decode(-899934437244004L),
                sdkParams?.extensionInfo()
            )
            put(
                StringDecoder.decode(-899985976851556L),
                sdkParams?.extensionData()
            )
        }
        return MessageExtension(
            StringDecoder.decode(-900041811426404L),
            StringDecoder.decode(-900080466132068L), false,
            JSONObject().apply {
                put(MessageField.MESSAGE_EXTENSION_VERSION.key(), StringDecoder.decode(-900144890641508L))
                put(
                    MessageField.MESSAGE_EXTENSION_CHALLENGE_DATA.key(),
                    challengeData
                )
            })
    }
}
