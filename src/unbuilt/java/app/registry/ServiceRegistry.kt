/*
 * Builds, once per registry instance, an ordered table from short string keys to ConnectionStatus
 * values, with one entry per provider class from the imported packages. The services initializer
 * runs a fixed sequence of private register methods. Each hands a key and a constructor lambda to
 * register, which asks findRestricted first and runs the lambda only when the key is not in
 * restrictedParameters. C011 and C012 take a separate path because their providers are built over
 * one shared C011C012Source. The table is complete when the constructor returns, and no method in
 * this class adds or removes entries afterwards.
 */
package app.registry

import android.app.Application
import atd.a001.*
import atd.a028.*
import atd.a039.*
import atd.a042.*
import atd.a060.*
import atd.a065.*
import atd.a084.*
import atd.a099.*
import atd.a124.*
import atd.a129.*
import atd.a130.*
import atd.a131.*
import atd.a136.*
import atd.a137.*
import atd.core.*
import atd.parameter.ConnectionStatus
import atd.parameter.IdProvider

/**
 * A null restrictedParameters is treated by findRestricted the same as an empty collection: no key
 * is restricted and every provider is constructed. Application is passed to most provider
 * constructors, while some take no arguments.
 */
class ServiceRegistry(
    private val application: Application,
    private val restrictedParameters: Collection<String>?
) {

    /**
     * Filled entirely inside apply during construction. The primary-constructor properties are
     * already assigned at that point, so the register methods can read application. LinkedHashMap
     * keeps insertion order, so iterating services yields keys in the order the calls below reach
     * them, not in key order. A factory that throws propagates out of the ServiceRegistry
     * constructor.
     */
    val services: Map<String, ConnectionStatus> = LinkedHashMap<String, ConnectionStatus>().apply {
        // Each key is written by exactly one call across these methods, so reordering the calls
        // changes only iteration order. If a key were ever written twice, the later value would
        // replace the earlier one but keep the first insertion position.
        registerCoreC001(this)
        registerA001ToA145(this)
        registerA028ToA148(this)
        registerA039ToA041(this)
        registerBatchB(this)
        registerBatchC(this)
        registerA065ToA151(this)
        registerA084ToA152(this)
        registerA099ToA123(this)
        registerA124ToA128(this)
        registerA129(this)
        registerA130(this)
        registerA131ToA135(this)
        registerA136(this)
        registerA137(this)
    }

    private fun registerCoreC001(target: MutableMap<String, ConnectionStatus>) {
        register(target, "C001") { C001() }
        register(target, "C002") { C002() }
        register(target, "C003") { C003() }
        register(target, "C004") { C004() }
        register(target, "C005") { C005(application) }
        register(target, "C006") { C006() }
        register(target, "C008") { C008(application) }
        register(target, "C009") { C009(application) }
        register(target, "C010") { C010(application) }
        // C011 and C012 are inserted here, so they sit between C010 and C013 in iteration order
        // even though a different method builds them.
        registerC011C012(target)
        register(target, "C013") { C013(application) }
        register(target, "C014") { C014(application) }
        register(target, "C015") { C015() }
        register(target, "C016") { C016() }
    }

    /**
     * A138 to A145 are inserted right after A027, so iteration reaches them before A028.
     */
    private fun registerA001ToA145(target: MutableMap<String, ConnectionStatus>) {
        register(target, "A001") { A001(application) }
        register(target, "A002") { A002(application) }
        register(target, "A003") { A003(application) }
        register(target, "A004") { A004(application) }
        register(target, "A005") { A005(application) }
        register(target, "A006") { A006(application) }
        register(target, "A007") { A007(application) }
        register(target, "A008") { A008(application) }
        register(target, "A009") { A009(application) }
        register(target, "A010") { A010(application) }
        register(target, "A011") { A011(application) }
        register(target, "A012") { A012(application) }
        register(target, "A013") { A013(application) }
        register(target, "A014") { A014(application) }
        register(target, "A015") { A015(application) }
        register(target, "A016") { A016(application) }
        register(target, "A017") { A017(application) }
        register(target, "A018") { A018(application) }
        register(target, "A019") { A019(application) }
        register(target, "A020") { A020(application) }
        register(target, "A021") { A021(application) }
        register(target, "A022") { A022(application) }
        register(target, "A023") { A023(application) }
        register(target, "A024") { A024(application) }
        register(target, "A025") { A025(application) }
        register(target, "A026") { A026(application) }
        register(target, "A027") { A027(application) }
        register(target, "A138") { A138(application) }
        register(target, "A139") { A139(application) }
        register(target, "A140") { A140(application) }
        register(target, "A141") { A141(application) }
        register(target, "A142") { A142(application) }
        register(target, "A143") { A143(application) }
        register(target, "A144") { A144(application) }
        register(target, "A145") { A145(application) }
    }

    private fun registerA028ToA148(target: MutableMap<String, ConnectionStatus>) {
        register(target, "A028") { A028() }
        register(target, "A029") { A029(application) }
        register(target, "A030") { A030(application) }
        register(target, "A031") { A031(application) }
        register(target, "A032") { A032(application) }
        register(target, "A033") { A033(application) }
        register(target, "A034") { A034(application) }
        register(target, "A035") { A035(application) }
        register(target, "A036") { A036(application) }
        register(target, "A037") { A037(application) }
        register(target, "A038") { A038(application) }
        register(target, "A146") { A146(application) }
        register(target, "A147") { A147(application) }
        register(target, "A148") { A148(application) }
    }

    private fun registerA039ToA041(target: MutableMap<String, ConnectionStatus>) {
        register(target, "A039") { A039(application) }
        register(target, "A040") { A040(application) }
        register(target, "A149") { A149(application) }
        register(target, "A041") { A041(application) }
    }

    /**
     * Every provider in this group and in registerBatchC is constructed without the application.
     */
    private fun registerBatchB(target: MutableMap<String, ConnectionStatus>) {
        register(target, "A042") { A042() }
        register(target, "A043") { A043() }
        register(target, "A044") { A044() }
        register(target, "A045") { A045() }
        register(target, "A046") { A046() }
        register(target, "A047") { A047() }
        register(target, "A048") { A048() }
        register(target, "A049") { A049() }
        register(target, "A050") { A050() }
        register(target, "A051") { A051() }
        register(target, "A052") { A052() }
        register(target, "A053") { A053() }
        register(target, "A054") { A054() }
        register(target, "A055") { A055() }
        register(target, "A056") { A056() }
        register(target, "A057") { A057() }
        register(target, "A058") { A058() }
        register(target, "A059") { A059() }
    }

    private fun registerBatchC(target: MutableMap<String, ConnectionStatus>) {
        register(target, "A060") { A060() }
        register(target, "A061") { A061() }
        register(target, "A062") { A062() }
        register(target, "A063") { A063() }
        register(target, "A064") { A064() }
    }

    private fun registerA065ToA151(target: MutableMap<String, ConnectionStatus>) {
        register(target, "A065") { A065(application) }
        register(target, "A066") { A066(application) }
        register(target, "A067") { A067(application) }
        register(target, "A068") { A068(application) }
        register(target, "A069") { A069(application) }
        register(target, "A071") { A071(application) }
        register(target, "A073") { A073(application) }
        register(target, "A074") { A074(application) }
        register(target, "A075") { A075(application) }
        register(target, "A076") { A076(application) }
        register(target, "A077") { A077(application) }
        register(target, "A078") { A078(application) }
        register(target, "A079") { A079() }
        register(target, "A080") { A080(application) }
        register(target, "A081") { A081(application) }
        register(target, "A082") { A082(application) }
        register(target, "A083") { A083(application) }
        register(target, "A150") { A150(application) }
        register(target, "A151") { A151(application) }
    }

    private fun registerA084ToA152(target: MutableMap<String, ConnectionStatus>) {
        register(target, "A084") { A084(application) }
        register(target, "A085") { A085(application) }
        register(target, "A086") { A086(application) }
        register(target, "A087") { A087(application) }
        register(target, "A088") { A088(application) }
        register(target, "A089") { A089(application) }
        // A070 is inserted after A089, so in iteration order it follows A089 rather than A069.
        // Likewise A072 follows A090.
        register(target, "A070") { A070(application) }
        register(target, "A090") { A090(application) }
        register(target, "A072") { A072(application) }
        register(target, "A091") { A091(application) }
        register(target, "A092") { A092(application) }
        register(target, "A093") { A093(application) }
        register(target, "A094") { A094(application) }
        register(target, "A095") { A095(application) }
        register(target, "A096") { A096(application) }
        register(target, "A097") { A097(application) }
        register(target, "A098") { A098(application) }
        register(target, "A152") { A152(application) }
    }

    private fun registerA099ToA123(target: MutableMap<String, ConnectionStatus>) {
        register(target, "A099") { A099(application) }
        register(target, "A100") { A100(application) }
        register(target, "A101") { A101(application) }
        register(target, "A102") { A102(application) }
        register(target, "A103") { A103(application) }
        register(target, "A104") { A104(application) }
        register(target, "A105") { A105(application) }
        register(target, "A106") { A106(application) }
        register(target, "A107") { A107(application) }
        register(target, "A108") { A108(application) }
        register(target, "A109") { A109(application) }
        register(target, "A110") { A110(application) }
        register(target, "A111") { A111(application) }
        register(target, "A112") { A112(application) }
        register(target, "A113") { A113(application) }
        register(target, "A114") { A114(application) }
        register(target, "A115") { A115(application) }
        register(target, "A116") { A116(application) }
        register(target, "A117") { A117(application) }
        register(target, "A118") { A118(application) }
        register(target, "A119") { A119(application) }
        register(target, "A120") { A120(application) }
        register(target, "A121") { A121(application) }
        register(target, "A122") { A122(application) }
        register(target, "A123") { A123(application) }
    }

    private fun registerA124ToA128(target: MutableMap<String, ConnectionStatus>) {
        register(target, "A124") { A124(application) }
        register(target, "A125") { A125() }
        register(target, "A126") { A126(application) }
        register(target, "A127") { A127(application) }
        register(target, "A128") { A128(application) }
    }

    /**
     * Single-key methods still go through register, so restriction applies to them exactly as to
     * the larger groups.
     */
    private fun registerA129(target: MutableMap<String, ConnectionStatus>) {
        register(target, "A129") { A129() }
    }

    private fun registerA130(target: MutableMap<String, ConnectionStatus>) {
        register(target, "A130") { A130(application) }
    }

    private fun registerA131ToA135(target: MutableMap<String, ConnectionStatus>) {
        register(target, "A131") { A131(application) }
        register(target, "A132") { A132(application) }
        register(target, "A133") { A133(application) }
        register(target, "A134") { A134(application) }
        register(target, "A135") { A135(application) }
    }

    private fun registerA136(target: MutableMap<String, ConnectionStatus>) {
        register(target, "A136") { A136() }
    }

    private fun registerA137(target: MutableMap<String, ConnectionStatus>) {
        register(target, "A137") { A137(application) }
    }

    // C011 and C012 share one source, which is only created when at least one of them is not restricted.
    private fun registerC011C012(target: MutableMap<String, ConnectionStatus>) {
        // Both lookups happen before any construction, so the shared source can be skipped when
        // neither provider will be built.
        val c011Restricted = findRestricted("C011")
        val c012Restricted = findRestricted("C012")
        // When both keys are restricted, returning here avoids creating C011C012Source at all,
        // while both entries are still added as RESTRICTED failures.
        if (c011Restricted != null && c012Restricted != null) {
            target["C011"] = c011Restricted
            target["C012"] = c012Restricted
            return
        }
        // Created once and passed to both constructors, so when neither key is restricted both
        // providers wrap the same instance. Example: restrictedParameters = ["C012"] gives C011 a
        // converted provider and C012 a RESTRICTED failure, and the source is still constructed
        // once.
        val source = C011C012Source(application)
        // The elvis operator means a restricted key never reaches its constructor, even though the
        // shared source already exists.
        target["C011"] = c011Restricted ?: C011(source).toConnectionStatus()
        target["C012"] = c012Restricted ?: C012(source).toConnectionStatus()
    }

    /**
     * The factory is a lambda rather than an instance, so a restricted key never runs its
     * provider's constructor or any side effects it has.
     */
    private fun register(
        target: MutableMap<String, ConnectionStatus>,
        key: String,
        factory: () -> IdProvider
    ) {
        // Example: with restrictedParameters = ["A005"], findRestricted returns a Failure for
        // A005, the elvis short-circuits, and A005(application) is never called. For A006 it
        // returns null, so the provider is built and converted through toConnectionStatus.
        target[key] = findRestricted(key) ?: factory().toConnectionStatus()
    }

    // A restricted key is reported as a RESTRICTED failure instead of being collected.
    private fun findRestricted(key: String): ConnectionStatus? {
        val restricted = restrictedParameters
        // Matching uses the collection's contains, so a key must equal one of the string literals
        // used above exactly, including case. Entries in the collection that no register call uses
        // have no effect on the table.
        if (restricted != null && restricted.contains(key)) {
            return ConnectionStatus.Failure(ConnectionStatus.Failure.Reason.RESTRICTED)
        }
        // Null is the signal to callers that the key is allowed and its provider should be built.
        return null
    }
}
