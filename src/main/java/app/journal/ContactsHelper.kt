/*
 * Reads email and phone rows from the device contacts provider and turns the usable ones into
 * LocalUser objects, keeping only mobile or work-mobile numbers and emails that pass isValidEmail.
 * loadContacts runs that query on the IO dispatcher inside the caller's coroutine scope, then
 * hands the list to a ContactsListener. md5Email and hashEmails turn users' emails into lowercase
 * hexadecimal MD5 strings. The column projection is built once, on the first query.
 */
package app.journal

import android.content.ContentResolver
import android.provider.ContactsContract
import com.evrolor.talretor.network.entities.user.LocalUser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object ContactsHelper {

    /**
     * Built on first access through the projection getter and reused by every later query.
     * Phone.DATA and Phone.NUMBER name the same data column, which holds the number for phone rows
     * and the address for email rows.
     */
    private val projectionLazy = lazy {
        arrayOf(
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.MIMETYPE,
            ContactsContract.CommonDataKinds.Phone.DATA,
            ContactsContract.CommonDataKinds.Phone.TYPE
        )
    }

    private val Lazy<LocalUser>.unwrappedLazy
        get() = value

    /**
     * The last argument is true only for phone rows, so it separates phone entries from email
     * entries.
     */
    private fun newLocalUser(name: String, value: String, type: String): LocalUser =
        LocalUser(name, "", value, type == ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)

    /**
     * Lowercases with Locale.ROOT before hashing, so addresses that differ only in letter case
     * give the same hash. Each digest byte becomes two hex digits, negative bytes included (a byte
     * of -1 gives "ff"), so the 16-byte MD5 digest yields a 32-character string. Returns null if
     * MD5 is unavailable.
     */
    fun md5Email(user: LocalUser): String? {
        return try {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(user.email.lowercase(Locale.ROOT).toByteArray(Charset.forName("UTF-8")))
            val sb = StringBuffer()
            for (b in digest) {
                sb.append(String.format("%02x", b))
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            null
        } catch (e: UnsupportedEncodingException) {
            null
        }
    }

    /**
     * The selection arguments match rows of either the email or the phone MIME type. Rows are
     * sorted with names lacking '@' first, then by display name, then by the data value ignoring
     * case, and the returned list keeps that order.
     */
    fun loadLocalContacts(resolver: ContentResolver): java.util.ArrayList<LocalUser> {
        // Display names without an '@' come first
        val sortOrderIndex = "CASE WHEN ${ContactsContract.Contacts.DISPLAY_NAME} NOT LIKE '%@%' THEN 1 ELSE 2 END, ${ContactsContract.Contacts.DISPLAY_NAME}"
        val sortOrder = "${ContactsContract.CommonDataKinds.Phone.NUMBER} COLLATE NOCASE"
        val cur = resolver.query(ContactsContract.Data.CONTENT_URI, projection,
                "${ContactsContract.CommonDataKinds.Phone.MIMETYPE}=? OR ${ContactsContract.CommonDataKinds.Email.MIMETYPE}=?",
                arrayOf(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE),
                "$sortOrderIndex, $sortOrder"
        )

        val localUsers = ArrayList<LocalUser>()

        // A null cursor or an empty result gives an empty list.
        if (cur != null && cur.moveToFirst()) {
            do {
                val phoneIndex = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val mimeTypeIndex = cur.getColumnIndex(ContactsContract.Data.MIMETYPE)

                // In a do-while, continue jumps to the moveToNext check, so a row with a null
                // value, MIME type or name is skipped rather than ending the loop. For email rows
                // this value is the address, despite the variable name.
                val phone = cur.getString(phoneIndex) ?: continue
                val mimeType = cur.getString(mimeTypeIndex) ?: continue
                val nameIndex = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)

                val name = cur.getString(nameIndex) ?: continue

                // Deferred so that rows filtered out below never build a LocalUser; unwrappedLazy
                // forces it only on the two add paths.
                val localUser = lazy { newLocalUser(name, phone, mimeType) }
                // Phone rows are kept only for TYPE_MOBILE or TYPE_WORK_MOBILE, so home, work and
                // other numbers are dropped.
                if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE == mimeType) {
                    val phoneType = cur.getInt(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
                    if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE || phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE) {
                        localUsers.add(localUser.unwrappedLazy)
                    }
                } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE == mimeType && isValidEmail(phone)) {
                    localUsers.add(localUser.unwrappedLazy)
                }
            } while (cur.moveToNext())
        }
        cur?.close()
        return localUsers
    }

    /**
     * Keeps input order and drops users whose hash is null, so the result can be shorter than the
     * input.
     */
    fun hashEmails(localUsers: ArrayList<LocalUser>): java.util.ArrayList<String> {
        val hashEmails = ArrayList<String>()
        for (localUser in localUsers) {
            val emailHash = md5Email(localUser)
            if (emailHash != null) {
                hashEmails.add(emailHash)
            }
        }
        return hashEmails
    }


    /**
     * The query runs on Dispatchers.IO and is awaited, so the listener is called back in the
     * scope's own context. If the scope is cancelled first, the listener is not called.
     */
    fun loadContacts(scope: CoroutineScope, contentResolver: ContentResolver, contactsListener: ContactsListener) {
        scope.launch {
            val contastsLocal = scope.async(Dispatchers.IO) {
                loadLocalContacts(contentResolver)
            }.await()
            contactsListener.onContactsLoaded(contastsLocal)
        }
    }

    /**
     * Delegates to projectionLazy, so the array is created on the first query and then shared.
     */
    private val projection: Array<String>
        get() = projectionLazy.value

    fun isValidEmail(email: String?): Boolean {
        val expression = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$"
        return !(email == null || email.isEmpty()) && Pattern.compile(expression, Pattern.CASE_INSENSITIVE).matcher(email).matches()
    }

    /**
     * Receives the list built by loadLocalContacts once loadContacts finishes.
     */
    interface ContactsListener {
        fun onContactsLoaded(contacts: java.util.ArrayList<LocalUser>)
    }
}
