/*
 * Keeps four untyped slots (context, dataSource, holder, target) that each method casts to the
 * type it needs, so one instance can serve many unrelated roles. The roles are billing offer
 * resolution, action-mode menu wrapping, dependency ordering, consent storage writes with
 * forwarding to Firebase Analytics, rewarded-ad and shim-activity callbacks, factories, a keyed
 * database delete and tab messaging. On the billing path, fetchStatuses and fetchPolicyStatuses
 * query BillingApi, and the companion resolvers pick one offer per group and return EmptyState,
 * ActivatedState or CountdownState. A method whose casts do not match how the slots were filled
 * fails with ClassCastException.
 */
package consent

import com.fenvaro.ellatia.R
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus as ConsentStatusValue
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType as ConsentTypeValue
import app.billing.BillingApi
import app.billing.access.FormAccessor
import app.billing.item.BillingItem
import app.billing.item.ProductItem
import app.billing.item.SubscriptionItem
import app.billing.sort.ItemComparator
import app.cache.flow.ActivatedState
import app.cache.flow.CountdownState
import app.cache.flow.EmptyState
import androidx.collection.ArrayMap as CompactHashMap
import androidx.collection.SimpleArrayMap as CompactMap
import androidx.collection.LongSparseArray as LongKeyArray
import app.consentdeps.ConsentSettingsProvider
import app.hsdp.HsdpUiCallback
import app.inject.DependencyFactory
import app.inject.DependencySource
import app.logging.IndexedLog
import androidx.core.internal.view.SupportMenuItem as CompatMenuItem
import androidx.core.internal.view.SupportMenu as CompatMenu
import androidx.appcompat.view.menu.MenuItemWrapperICS as CompatMenuItemWrapper
import androidx.appcompat.view.menu.MenuWrapperICS as CompatMenuWrapper
import androidx.appcompat.view.ActionMode as CompatMode
import app.modes.CompatModeWrapper
import app.platform.AppHandle
import androidx.core.util.Pools.SimplePool as ObjectPool
import app.refs.ValueRef
import app.reward.ads.AdDismissedEvent
import app.reward.ads.AdShownEvent
import app.ads.RewardedAds
import app.reward.listener.RewardedAdCallback
import app.runtime.BackgroundContext
import app.sessions.LifecycleBinder
import app.sessions.SessionsComponent
import app.sessions.settings.SettingsStore
import app.shim.ShimIntents
import app.supply.InstanceSupplier
import app.tabs.TabsService
import app.tabs.TabsServiceProxy
import app.tabs.session.TabsCallback
import com.google.android.gms.common.wrappers.Wrappers
import com.google.android.gms.internal.consent_sdk.B_2
import com.google.android.gms.internal.consent_sdk.D_2
import com.google.android.gms.internal.consent_sdk.E_2
import com.google.android.gms.internal.consent_sdk.W0_2
import com.google.android.gms.internal.consent_sdk.Y2_2
import com.google.android.gms.internal.consent_sdk.Z2_2
import com.google.android.gms.internal.consent_sdk.g_2
import com.google.android.gms.internal.consent_sdk.n_2
import com.google.android.gms.internal.consent_sdk.q1_2
import com.google.android.gms.internal.consent_sdk.x_2
import com.google.android.gms.internal.consent_sdk.z_2
import com.google.android.play.core.hsdp.service.HsdpShimActivity
import com.google.firebase.analytics.FirebaseAnalytics
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity as P_2
import androidx.room.SharedSQLiteStatement as DeleteStatement
import androidx.work.impl.WorkDatabase_Impl
import java.lang.reflect.Method
import java.util.concurrent.Executor
import org.json.JSONArray
import org.json.JSONObject

/**
 * The four slots are public and mutable, and each has no fixed type. Before any method runs, the
 * caller must put objects in them that match that method's casts.
 */
class ConsentController(@JvmField var context: Any?, @JvmField var dataSource: Any?, @JvmField var holder: Any?, @JvmField var target: Any?) :
    HsdpUiCallback, RewardedAdCallback, D_2, Z2_2, DependencyFactory, InstanceSupplier, app.executor.RunnableDispatcher {

    /**
     * Leaves every slot null, so the slots must be assigned before any method that casts them is
     * called.
     */
    constructor() : this(null, null, null, null)

    /** Set at start (KuxunVipInitializer): the offer service, the state holder and the update pipeline. */
    @JvmField var service: Any? = null
    @JvmField var state: Any? = null
    @JvmField var updates: Any? = null

    /**
     * Picks one of two sets of starting containers. The default set gives dataSource a CompactMap
     * and holder an ArrayList, which are the shapes addSorted and getOrCreateWrapper cast to.
     */
    constructor(kind: Int) : this(null, null, null, null) {
        when (kind) {
            18 -> {
                context = CompactHashMap<Any?, Any?>(0)
                dataSource = SparseArray<Any?>()
                holder = LongKeyArray<Any?>()
                target = CompactHashMap<Any?, Any?>(0)
            }

            else -> {
                context = ObjectPool<Any>(10)
                dataSource = CompactMap<Any?, Any?>(0)
                holder = ArrayList<Any?>()
                target = HashSet<Any?>()
            }
        }
    }

    companion object {
        /**
         * A process-wide static slot; nothing in this class reads or assigns it.
         */
        @JvmField
        var instance: ConsentController? = null

        @JvmStatic
        fun openSubscriptionManagement(activity: P_2, item: SubscriptionItem?) = with(activity) {
            startActivity(Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(if (item == null) {
                    "http://play.google.com/store/account/subscriptions?package=$packageName"
                } else {
                    "http://play.google.com/store/account/subscriptions?package=$packageName&sku=${item.product.productId()}"
                })
            })
        }

        @JvmStatic
        suspend fun resolveConsentStatus(
            controller: ConsentController, tag: String, timestamp: Long?, amount: Int?
        ): Any? {
            // A null from fetchStatuses means the query itself failed and is passed on as null,
            // which is different from an empty result, turned into EmptyState below.
            val list =
                controller.fetchStatuses(controller.getLocalizedString(R.string.logic_btn_unsubscribe)) ?: return null
            // Keeps one offer per product group. It takes the active offer first, then one tagged
            // with the caller's tag, then one tagged "normal", and otherwise the highest
            // priceMicros. groupBy never makes an empty group, so maxBy cannot throw. For example,
            // with none active and tag "promo", a group holding A (tags normal) and B (tags promo)
            // yields B.
            val list1 = list.groupBy { it.product.group }.map { entry ->
                entry.value.firstOrNull { it.product.isActive } ?: entry.value.firstOrNull {
                    it.product.details.tags.contains(tag)
                } ?: entry.value.firstOrNull {
                    it.product.details.tags.contains("normal")
                } ?: entry.value.maxBy { it.product.priceMicros() }
            }.sortedWith(ItemComparator(5))
            // CountdownState gets both the one-per-group list for display and the full unfiltered
            // list.
            return if (list.isEmpty()) EmptyState
            else CountdownState(list1, list, timestamp, amount)
        }

        @JvmStatic
        suspend fun resolveConsentForm(
            controller: ConsentController, tag: String, timestamp: Long?, amount: Int?
        ): Any? {
            // This resolver needs the context slot to be a Context and the dataSource slot to be a
            // BillingApi.
            val context = controller.context as Context
            val billing = controller.dataSource as BillingApi
            // Chooses which one-time product id to fall back to when nothing is owned. "newuser"
            // and "olduser" map to their own resources, and any other tag uses the request-consent
            // id.
            val fallbackId = when (tag) {
                "newuser" -> controller.getLocalizedString(R.string.logic_btn_restern_entitlements)
                "olduser" -> controller.getLocalizedString(R.string.logic_btn_retention_show)
                else -> controller.getLocalizedString(R.string.logic_btn_request_consent)
            }
            val subscriptions =
                controller.fetchStatuses(controller.getLocalizedString(R.string.logic_btn_pricing)) ?: return null
            val products = controller.fetchPolicyStatuses() ?: return null
            // Takes the first active subscription among the logic_ids_materials ids and uses it as
            // its own base offer; this is null when none is active or the query returns null.
            var active: SubscriptionItem? =
                billing.querySubscriptions(*context.resources.getStringArray(R.array.logic_ids_materials))
                    ?.firstOrNull { it.isActive }
                    ?.let { SubscriptionItem(it, it) }
            // Takes the first product among the logic_ids_items ids that has a purchase, wrapped
            // with itself as base.
            var owned: ProductItem? =
                billing.queryProducts(*context.resources.getStringArray(R.array.logic_ids_items))
                    ?.firstOrNull { it.purchase != null }
                    ?.let { ProductItem(it, it) }
            // Uses the same per-group choice as resolveConsentStatus, but sorts with a different
            // ItemComparator argument.
            val list1 = subscriptions.groupBy { it.product.group }.map { entry ->
                entry.value.firstOrNull { it.product.isActive } ?: entry.value.firstOrNull {
                    it.product.details.tags.contains(tag)
                } ?: entry.value.firstOrNull {
                    it.product.details.tags.contains("normal")
                } ?: entry.value.maxBy { it.product.priceMicros() }
            }.sortedWith(ItemComparator(6))
            // When no item from logic_ids_items is purchased, a policy product is chosen in this
            // order: a purchased one, then the tag's fallback id, then the request-consent id,
            // then the most expensive. This stays null only if products is empty.
            if (owned == null) {
                owned = products.firstOrNull { it.product.purchase != null }
                    ?: products.firstOrNull { it.product.productId() == fallbackId }
                    ?: products.firstOrNull {
                        it.product.productId() == controller.getLocalizedString(R.string.logic_btn_request_consent)
                    }
                    ?: products.maxByOrNull { it.product.priceMicros() }
            }
            // EmptyState is returned only when both the policy products and the subscriptions came
            // back empty.
            val all: List<BillingItem> = products + subscriptions
            if (all.isEmpty()) return EmptyState
            // an owned one-time product takes precedence over the offer list
            if (owned != null && owned.product.purchase != null) {
                // A purchased product wins even without an active subscription, in which case
                // ActivatedState receives null.
                if (active == null) {
                    active = subscriptions.firstOrNull { it.product.isActive }
                }
                return ActivatedState(active)
            }
            // Display order is the active subscription first, then the per-group offers, then the
            // chosen one-time product last.
            val items = ArrayList<BillingItem>()
            if (active != null) {
                items.add(active)
            }
            items.addAll(list1)
            if (owned != null) {
                items.add(owned)
            }
            return CountdownState(items, all, timestamp, amount)
        }

        @JvmStatic
        fun collectLocalizedKeys(
            controller: ConsentController, accessor: FormAccessor,
        ): Boolean {
            // The capacity of 8 is only a starting size; the two resource arrays can add more ids.
            val keys = ArrayList<String>(8)
            keys += controller.getLocalizedString(R.string.logic_btn_pricing)
            keys += controller.getLocalizedString(R.string.logic_btn_unsubscribe)
            keys += controller.getLocalizedString(R.string.logic_btn_retention)
            keys += controller.getLocalizedString(R.string.logic_btn_request_consent)
            keys += controller.getLocalizedString(R.string.logic_btn_restern_entitlements)
            keys += controller.getLocalizedString(R.string.logic_btn_retention_show)
            val context = controller.context as Context

            // Every id from logic_ids_materials and logic_ids_items joins the six fixed ids, so
            // the accessor checks every product id the billing methods query.
            context.resources.getStringArray(R.array.logic_ids_materials).takeIf {
                it.isNotEmpty()
            }?.let { keys.addAll(it) }

            context.resources.getStringArray(R.array.logic_ids_items).takeIf {
                it.isNotEmpty()
            }?.let { keys.addAll(it) }
            // The result is whatever the accessor reports for the whole id array.
            return accessor.check(keys.toTypedArray())
        }
    }

    /**
     * Caches one CompatMenuWrapper per CompatMenu in the target map, so repeated calls hand the
     * same Menu object to the ActionMode.Callback held in context.
     */
    fun onCreateActionMode2(mode: CompatMode, menuBuilder: CompatMenu): Boolean {
        val wrapper = getOrCreateWrapper(mode)
        val menu = (target as CompactMap<Any?, Any?>).let { menus ->
            menus.get(menuBuilder) as Menu? ?: CompatMenuWrapper(
                dataSource as Context, menuBuilder
            ).also { menus.put(menuBuilder, it) }
        }
        return (context as ActionMode.Callback).onCreateActionMode(wrapper, menu)
    }

    /**
     * Searches by reference identity, so a mode only matches the wrapper built for that exact
     * object. New wrappers are appended and never removed here, so the list grows with each
     * distinct mode.
     */
    fun getOrCreateWrapper(mode: CompatMode): CompatModeWrapper {
        for (wrapper in holder as ArrayList<CompatModeWrapper?>) {
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
        }
        val wrapper = CompatModeWrapper(dataSource as Context, mode)
        (holder as ArrayList<CompatModeWrapper?>).add(wrapper)
        return wrapper
    }

    /**
     * Unlike the menu, the item wrapper is built fresh on every click and is not cached.
     */
    fun onActionItemClicked2(mode: CompatMode, item: MenuItem): Boolean {
        val wrapper: CompatModeWrapper = getOrCreateWrapper(mode)
        val menuItem: CompatMenuItemWrapper = CompatMenuItemWrapper(dataSource as Context, item as CompatMenuItem)
        return (context as ActionMode.Callback).onActionItemClicked(wrapper, menuItem)
    }

    /**
     * Depth-first topological sort over the dataSource map from a node to its list of
     * dependencies, placing each dependency before the node that needs it. For example, A→[B] and
     * B→[C] give C, B, A. If C→[A] is added, reaching A again while it is still on the path
     * throws.
     */
    fun addSorted(node: Any?, sorted: ArrayList<Any?>, visited: HashSet<Any?>) {
        // Nodes already placed are skipped, so a dependency shared by several nodes appears only
        // once in sorted.
        if (sorted.indexOf(node) >= 0) return
        if (visited.contains(node)) throw RuntimeException("This graph contains cyclic dependencies")
        visited += node
        ((dataSource as CompactMap<Any?, Any?>).get(node) as ArrayList<*>?)?.let { children ->
            for (child in children) {
                addSorted(child, sorted, visited)
            }
        }
        // visited holds only the nodes on the current recursion path, so meeting one of them again
        // can only mean a cycle.
        visited -= node
        sorted += node
    }

    /**
     * The executor is whatever object sits in the target slot.
     */
    override fun a(): Executor = target as B_2

    /**
     * Pairs each subscription offer with the offer tagged "base" in the same group, or with itself
     * when the group has none. For example, an intro offer and a base-tagged offer in group g both
     * get the base-tagged offer as their base. A null query result returns null.
     */
    suspend fun fetchStatuses(productId: String): List<SubscriptionItem>? {
        val offers = (dataSource as BillingApi).querySubscriptions(productId) ?: return null
        val baseOffers = offers.filter { it.details.tags.contains("base") }
        return offers.mapIndexed { _, item ->
            val base = baseOffers.firstOrNull { it.group == item.group } ?: item
            SubscriptionItem(item, base)
        }
    }

    suspend fun refreshStatus() {
        (dataSource as BillingApi).refreshPurchases()
    }

    /**
     * Queries the four policy product ids. The retention product becomes the base for every
     * product, and when it is absent each product is its own base.
     */
    suspend fun fetchPolicyStatuses(): List<ProductItem>? {
        val ids = arrayOf(
            getLocalizedString(R.string.logic_btn_retention),
            getLocalizedString(R.string.logic_btn_request_consent),
            getLocalizedString(R.string.logic_btn_restern_entitlements),
            getLocalizedString(R.string.logic_btn_retention_show),
        )
        return (dataSource as BillingApi).queryProducts(*ids)?.let { products ->
            val base =
                products.find { it.productId() == getLocalizedString(R.string.logic_btn_retention) }
            products.map { product ->
                ProductItem(product, base ?: product)
            }
        }
    }

    /**
     * Handles the "write" and "clear" storage actions from a JSON payload, returning true for
     * either one and false for any other action.
     */
    override fun b(action: String, obj: JSONObject): Boolean {
        val application = context as Application
        when (action) {
            "write" -> {
                // Each key is mapped to a preferences file and key. One editor per file is kept in
                // the editors map, so each file is committed once after the loop and not once per
                // key.
                val storage = z_2(application)
                val consentValues = storage.a
                val editors = storage.c
                val writtenKeys = dataSource as g_2
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val key = keys.next() as String
                    val value = obj.opt(key)
                    Log.d("UserMessagingPlatform", "Writing to storage: [$key] $value")
                    val storageContext = storage.b
                    val location = E_2.a(storageContext, key)
                    if (location != null) {
                        val prefsName = location.a as String
                        if (!editors.containsKey(prefsName)) {
                            val editor =
                                storageContext.getSharedPreferences(prefsName, 0).edit()
                            editors[prefsName] = editor
                        }
                        val editor = editors[prefsName] as SharedPreferences.Editor
                        val prefsKey = location.b as String
                        // Only these value types are stored, and a Double is narrowed to a float.
                        // JSON arrays, objects and null fall out of the when and reach the "Failed
                        // writing key" log, which the continue statements skip on success.
                        when (value) {
                            is Int -> {
                                editor.putInt(prefsKey, value)
                                // Only Int values whose preferences key is listed in z_2.d are
                                // collected into consentValues, the input for the Firebase update
                                // below.
                                if (z_2.d.contains(prefsKey)) {
                                    consentValues.put(prefsKey, value)
                                }
                                // The original payload key, not the preferences key, is recorded;
                                // the recorded set is saved below as "written_values".
                                writtenKeys.c.add(key)
                                continue
                            }

                            is Long -> {
                                editor.putLong(prefsKey, value)
                                writtenKeys.c.add(key)
                                continue
                            }

                            is Float -> {
                                editor.putFloat(prefsKey, value)
                                writtenKeys.c.add(key)
                                continue
                            }

                            is Double -> {
                                editor.putFloat(prefsKey, value.toFloat())
                                writtenKeys.c.add(key)
                                continue
                            }

                            is Boolean -> {
                                editor.putBoolean(prefsKey, value)
                                writtenKeys.c.add(key)
                                continue
                            }

                            is String -> {
                                editor.putString(prefsKey, value)
                                writtenKeys.c.add(key)
                                continue
                            }
                        }
                    }
                    Log.d("UserMessagingPlatform", "Failed writing key: $key")
                }
                // commit() writes synchronously; the set of written keys is saved before the
                // per-file editors are committed.
                writtenKeys.b.edit().putStringSet("written_values", writtenKeys.c).commit()
                for (editor in editors.values) {
                    (editor as SharedPreferences.Editor).commit()
                }
                // forward consent mode values to Firebase Analytics, looked up by reflection
                if (consentValues.size > 1) {
                    // The reflected Firebase handles live in firebaseState, so the class and
                    // method lookups run once and later writes reuse them.
                    val consentSync = holder as q1_2
                    val firebaseState = consentSync.a
                    val available = firebaseState.g
                    val cached = available.get()
                    val typeValueOf = firebaseState.e
                    val statusValueOf = firebaseState.d
                    val setConsent = firebaseState.c
                    val analytics = firebaseState.b
                    val firebaseAvailable: Boolean
                    // A null cached flag means Firebase has not been probed yet. Once it is set to
                    // true or false, that answer is reused. When no application context is
                    // available the flag is set to false for good.
                    if (cached != null) {
                        firebaseAvailable = available.get() as Boolean
                    } else {
                        val appContext = firebaseState.a
                        if (appContext != null) {
                            // Finds FirebaseAnalytics.getInstance(Context), setConsent(Map) and
                            // the valueOf methods of the two consent enums by reflection. Any
                            // exception marks Firebase as unavailable and skips forwarding.
                            firebaseAvailable = try {
                                analytics.set(
                                    FirebaseAnalytics::class.java.getDeclaredMethod("getInstance", Context::class.java)
                                        .invoke(null, appContext)
                                )
                                setConsent.set(FirebaseAnalytics::class.java.getDeclaredMethod("setConsent", Map::class.java))
                                val statusMethod =
                                    ConsentStatusValue::class.java.getDeclaredMethod("valueOf", String::class.java)
                                val typeMethod =
                                    ConsentTypeValue::class.java.getDeclaredMethod("valueOf", String::class.java)
                                statusValueOf.set(statusMethod)
                                typeValueOf.set(typeMethod)
                                true
                            } catch (e: Exception) {
                                Log.w("UserMessagingPlatform", "No Firebase class found. ", e)
                                available.set(false)
                                false
                            }
                            if (firebaseAvailable) {
                                available.set(true)
                            }
                        } else {
                            available.set(false)
                            firebaseAvailable = false
                        }
                    }
                    if (firebaseAvailable) {
                        val packageContext = consentSync.b
                        val metadata = firebaseState.f
                        // Manifest metadata is loaded once. If the lookup fails it stays null and
                        // is tried again on a later write, and status-5 entries meanwhile log "No
                        // default metadata".
                        if (metadata.get() == null) {
                            try {
                                metadata.set(
                                    Wrappers.packageManager(packageContext)
                                        .getApplicationInfo(packageContext.packageName, 128).metaData
                                )
                            } catch (e: PackageManager.NameNotFoundException) {
                                Log.w("UserMessagingPlatform", "Failed to get metadata. ", e)
                            } catch (e: NullPointerException) {
                                Log.w("UserMessagingPlatform", "Failed to get metadata. ", e)
                            }
                        }
                        // gdprApplies is not forwarded itself; it only settles the
                        // "eu_consent_policy" default below.
                        val gdprApplies = consentValues["IABTCF_gdprApplies"] as Int?
                        val consentMap = HashMap<String, String>()
                        for (name in consentValues.keys) {
                            if (name == "IABTCF_gdprApplies") {
                                continue
                            }
                            // Each of the four consent-mode keys maps to a manifest metadata key
                            // and a Firebase consent type; any other collected key is skipped.
                            val (metadataKey, consentType) = when (name) {
                                "UMP_CoMoAdPersonalizationPurposeConsentStatus" ->
                                    "google_analytics_default_allow_ad_personalization_signals" to "AD_PERSONALIZATION"

                                "UMP_CoMoAnalyticsStoragePurposeConsentStatus" ->
                                    "google_analytics_default_allow_analytics_storage" to "ANALYTICS_STORAGE"

                                "UMP_CoMoAdStoragePurposeConsentStatus" ->
                                    "google_analytics_default_allow_ad_storage" to "AD_STORAGE"

                                "UMP_CoMoAdUserDataPurposeConsentStatus" ->
                                    "google_analytics_default_allow_ad_user_data" to "AD_USER_DATA"

                                else -> continue
                            }
                            val status = consentValues[name] as Int
                            // A status of -1 is skipped. 1 maps to GRANTED, 2 to DENIED, 4 is left
                            // out, and 5 takes the manifest default. For example, status 5 with
                            // metadata "eu_consent_policy" on AD_USER_DATA gives DENIED when
                            // gdprApplies is 1 and GRANTED when it is 0, while the same string on
                            // ANALYTICS_STORAGE only logs a warning.
                            if (status != -1) {
                                when (status) {
                                    1 -> consentMap[consentType] = "GRANTED"
                                    2 -> consentMap[consentType] = "DENIED"
                                    4 -> {}
                                    5 -> {
                                        val bundle = metadata.get() as Bundle?
                                        val defaultValue: Any? =
                                            bundle?.get(metadataKey)?.takeIf { it is Boolean || it is String }
                                        if (defaultValue == null) {
                                            Log.w("UserMessagingPlatform", "No default metadata")
                                        } else if (defaultValue is Boolean) {
                                            consentMap[consentType] = if (defaultValue) "GRANTED" else "DENIED"
                                        } else if (defaultValue == "eu_consent_policy"
                                            && (consentType == "AD_PERSONALIZATION" || consentType == "AD_USER_DATA")
                                            && gdprApplies != null
                                        ) {
                                            consentMap[consentType] = if (gdprApplies == 1) "DENIED" else "GRANTED"
                                        } else {
                                            Log.w(
                                                "UserMessagingPlatform",
                                                "Failed to get the default eu_consent_policy value."
                                            )
                                        }
                                    }

                                    else -> Log.w("UserMessagingPlatform", "Invalid CoMo consent status: $status")
                                }
                            }
                        }
                        Log.d("UserMessagingPlatform", "Update Firebase: $consentMap")
                        // Turns the type and status strings into Firebase enum constants through
                        // the reflected valueOf methods. A failure drops only that one entry.
                        val firebaseConsent = HashMap<Enum<*>, Enum<*>>()
                        for (type in consentMap.keys) {
                            try {
                                val consentTypeValue = (typeValueOf.get() as Method).invoke(null, type) as Enum<*>
                                val method = statusValueOf.get() as Method
                                firebaseConsent[consentTypeValue] = method.invoke(null, consentMap[type]) as Enum<*>
                            } catch (e: Exception) {
                                Log.w("UserMessagingPlatform", "Failed to invoke the Firebase static method.", e)
                            }
                        }
                        // setConsent is called only when it was found and at least one entry was
                        // converted.
                        if (setConsent.get() != null && firebaseConsent.isNotEmpty()) {
                            try {
                                (setConsent.get() as Method).invoke(analytics.get(), firebaseConsent)
                            } catch (e: Exception) {
                                Log.w("UserMessagingPlatform", "Failed to invoke Firebase method. ", e)
                            }
                        }
                    }
                    // The collected values are cleared after this pass, whether or not Firebase
                    // was available.
                    consentValues.clear()
                }
                return true
            }

            "clear" -> {
                // A missing or empty "keys" array is logged but still reported as handled.
                val optJSONArray: JSONArray? = obj.optJSONArray("keys")
                if (optJSONArray == null || optJSONArray.length() == 0) {
                    Log.d("UserMessagingPlatform", "Action[clear]: wrong args.$obj")
                    return true
                }
                val keySet = HashSet<String>()
                val length = optJSONArray.length()
                // Empty keys are logged with their index and skipped, and the set drops duplicate
                // keys.
                for (i: Int in 0 until length) {
                    val string = optJSONArray.optString(i)
                    if (TextUtils.isEmpty(string)) {
                        IndexedLog.log(i, "Action[clear]: empty key at index: ", "UserMessagingPlatform")
                    } else {
                        keySet.add(string)
                    }
                }
                val storage = z_2(application)
                val storageContext = storage.b
                val map = storage.c
                val it = keySet.iterator()
                while (it.hasNext()) {
                    val next = it.next()
                    // Keys that do not map to a preferences location are logged and left
                    // untouched.
                    val location = E_2.a(application, next)
                    if (location == null) {
                        Log.d("UserMessagingPlatform", "clearKeys: unable to process key: $next")
                    } else {
                        val prefsName = location.a as String
                        if (!map.containsKey(prefsName)) {
                            val editor =
                                storageContext.getSharedPreferences(prefsName, 0).edit()
                            map[prefsName] = editor
                        }
                        (map[prefsName] as SharedPreferences.Editor).remove(location.b as String)
                    }
                }
                // Every preferences file touched is committed once, after all of its removals are
                // queued.
                for (editor in map.values) {
                    (editor as SharedPreferences.Editor).commit()
                }
                return true
            }

            else -> return false
        }
    }

    /**
     * The shown event is published before the action in the target slot runs.
     */
    override fun onAdShown() {
        Log.d("RewardedAds", "show: showed")
        RewardedAds.events.publish(AdShownEvent)
        (target as Function0<*>).invoke()
    }

    /**
     * The reward is earned: the action in the dataSource slot runs.
     */
    override fun onRewarded() {
        (dataSource as Function0<*>).invoke()
    }

    /**
     * Publishes the dismissal with the current value of the context ref, clears the showing flag,
     * then starts loading the next ad with the Activity held in holder.
     */
    override fun onAdDismissed() {
        Log.d("RewardedAds", "show: dismissed")
        RewardedAds.events.publish(AdDismissedEvent((context as ValueRef).value))
        RewardedAds.isShowing = false
        val wasLoaded = RewardedAds.isLoaded
        RewardedAds.load(holder as Activity)
    }

    /**
     * Falls back to an intent built from the two strings in context and dataSource and the map in
     * holder. The shim activity's fields are reset and it is finished after the fallback starts.
     */
    override fun onError(bundle: Bundle) {
        Log.e("HsdpShimActivity", "HSDP service based UI error: $bundle. Finish the shim activity.")
        val intent = ShimIntents.fallbackIntent(context as String, dataSource as String, holder as HashMap<*, *>)
        val activity = target as HsdpShimActivity
        activity.startActivityForResult(intent, 0)
        activity.a = null
        activity.b = false
        activity.finish()
    }

    override fun onShown(bundle: Bundle) {
        Log.i("HsdpShimActivity", "HSDP service based UI shown")
        (target as HsdpShimActivity).b = true
    }

    /**
     * A dismissal counts only after the UI was shown or when the bundle carries dldpRedirect=true;
     * otherwise the activity stays open.
     */
    override fun onDismissed(bundle: Bundle) {
        if (Log.isLoggable("HsdpShimActivity", Log.INFO)) {
            Log.i(
                "HsdpShimActivity", "HSDP service based UI dismissed. hasBeenShown=" + (target as HsdpShimActivity).b
            )
        }
        val dldpRedirect = bundle.getBoolean("dldpRedirect", false)
        if (!(target as HsdpShimActivity).b && !dldpRedirect) {
            Log.i(
                "HsdpShimActivity", "Ignore dismiss before shown (likely temporary reuse cleanup)"
            )
            return
        }
        Log.i("HsdpShimActivity", "Finish the shim activity.")
        (target as HsdpShimActivity).a = null
        (target as HsdpShimActivity).finish()
    }

    /**
     * A subscription purchase also passes every logic_ids_materials id plus the pricing and
     * unsubscribe ids. A one-time product is bought on its own, and any other BillingItem type
     * throws.
     */
    suspend fun requestConsentForm(activity: Activity, item: BillingItem) {
        (dataSource as BillingApi).run {
            when (item) {
                is SubscriptionItem -> purchaseSubscription(activity, item.product,
                    *((this@ConsentController.context as Context).resources.getStringArray(R.array.logic_ids_materials) + getLocalizedString(
                        R.string.logic_btn_pricing
                    ) + getLocalizedString(R.string.logic_btn_unsubscribe))
                )

                is ProductItem -> purchaseProduct(activity, item.product)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Each slot must be a Y2_2 provider; their d() results are cast in order and W0_2 is built
     * from the storage, the settings and the executor holder.
     */
    override fun d(): Any {
        val storage = (context as Y2_2).d() as g_2
        val settings = (dataSource as ConsentSettingsProvider).provideSettings()
        (holder as Y2_2).d() as n_2
        val executorHolder = (target as Y2_2).d() as x_2
        return W0_2(storage, settings, executorHolder)
    }

    /**
     * Each slot is a DependencySource whose get() gives one constructor argument of
     * SessionsComponent, in slot order.
     */
    override fun get(): Any {
        val app = (context as DependencySource).get() as AppHandle
        val settings = (dataSource as DependencySource).get() as SettingsStore
        val backgroundContext = (holder as DependencySource).get() as BackgroundContext
        val binder = (target as DependencySource).get() as LifecycleBinder
        return SessionsComponent(app, settings, backgroundContext, binder)
    }

    /**
     * A null key is bound as SQL NULL and any other key as a string, both at parameter 1. The
     * bound statement is released in the finally block even when the update throws.
     */
    fun deleteByKey(key: String?) {
        val database = context as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val statement = holder as DeleteStatement
        statement.acquire().also { bound ->
            when (key) {
                null -> bound.bindNull(1)

                else -> bound.bindString(1, key)
            }
            database.beginTransaction()
            try {
                bound.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                statement.release(bound)
            }
        }
    }

    /**
     * Requires the context slot to be a Context. The billing methods use it to turn resource ids
     * into product ids.
     */
    fun getLocalizedString(resId: Int): String = (context as Context).getString(resId)

    /**
     * Locks on the context object, so a null context throws at the !! before anything is sent. The
     * Bundle passed along is empty, and a RemoteException from the proxy is swallowed.
     */
    fun logEvent(s: String) {
        Bundle().apply {
            synchronized(context!!) {
                try {
                    ((dataSource as TabsService) as TabsServiceProxy).postMessage(holder as TabsCallback, s, this)
                } catch (e: RemoteException) {
                    return
                }
            }
        }
    }
}
