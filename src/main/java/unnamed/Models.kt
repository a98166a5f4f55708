@file:OptIn(InternalSerializationApi::class)

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

// The API's answers as LorroRiaClient decodes them. Java callers read the fields directly.

/** A customer, in lists and in the caller-ID file; [CallerSerializer] reads and writes it. */
@Serializable(with = CallerSerializer::class)
class Customer(seen: Int, id: String?, name: String?, phone: String?) {
    init {
        // seen has bit 0 for id, 1 for name, 2 for phone; all three are required.
        if (seen and 7 != 7) throwMissingFieldException(seen, 7, CallerSerializer.INSTANCE.descriptor)
    }

    @JvmField val id: String = id!!
    @JvmField val name: String = name!!
    @JvmField val phone: String = phone!!
}

/** A customer with the units registered to them. */
@Serializable
data class CustomerDetail(
    // Nullable in type only: the Java CallerSerializer is typed for any value. The field is required.
    @JvmField val details: Customer?,
    @JvmField val units: List<UnitRecord> = emptyList(),
)

/** A unit (device) of a customer, as the unit form sends it. */
@Serializable
data class UnitRecord(
    @JvmField val id: String,
    @JvmField val kind: String = "",
    @JvmField val brand: String = "",
    @JvmField val model: String = "",
    @JvmField val serial: String = "",
    @JvmField val notes: String = "",
)

/** A phone contact offered for import. */
data class Contact(@JvmField val name: String, @JvmField val phone: String)

/** How many contacts became customers and how many were left out. */
@Serializable
data class ImportResult(@JvmField val imported: Int, @JvmField val skipped: Int)

/** A service order (job), in lists and inside [JobDetail]. */
@Serializable
data class Job(
    @JvmField val id: String,
    @JvmField val number: Int? = null,
    @JvmField val version: Int,
    @JvmField val status: String,
    @JvmField @SerialName("customer_name") val customerName: String? = null,
    @JvmField val phone: String? = null,
    @JvmField @SerialName("service_type") val serviceType: String? = null,
    @JvmField @SerialName("schedule_date") val scheduleDate: String? = null,
    @JvmField @SerialName("next_visit_date") val nextVisitDate: String? = null,
    @JvmField @SerialName("pending_part") val pendingPart: String? = null,
    @JvmField val note: String? = null,
    @JvmField @SerialName("amount_paid") val amountPaid: Long = 0,
    @JvmField @SerialName("item_count") val itemCount: Int = 0,
)

/** One job with the total of its items. */
@Serializable
data class JobDetail(@JvmField val job: Job, @JvmField val total: Long)

/** A link to a printable page, relative to the site. */
@Serializable
data class PrintLink(@JvmField val path: String)

/** A full link, such as the customer portal. */
@Serializable
data class Link(@JvmField val url: String)

/** A spare part in the catalogue. */
@Serializable
data class Part(@JvmField val id: String, @JvmField val name: String, @JvmField val price: Long = 0)

/** A spare-part purchase. */
@Serializable
data class Purchase(
    @JvmField val id: String,
    @JvmField val item: String,
    @JvmField val quantity: Int,
    @JvmField @SerialName("shop") val store: String = "",
    @JvmField @SerialName("purchased_at") val date: String = "",
)

/** A photo's metadata; its bytes come from LorroRiaClient.downloadPhoto. */
@Serializable
data class WorkPhoto(
    @JvmField val id: String,
    @JvmField @SerialName("kind") val type: String,
    @JvmField val caption: String = "",
    @JvmField @SerialName("created_at") val createdAt: String,
    @JvmField @SerialName("uploader_id") val uploaderId: String,
)

/** Totals over jobs and purchases. */
@Serializable
data class Report(
    @JvmField @SerialName("job_count") val jobCount: Int,
    @JvmField @SerialName("done_count") val doneCount: Int,
    @JvmField val revenue: Long,
    @JvmField val spending: Long,
)

/** A staff account. */
@Serializable
data class TeamMember(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val username: String,
    @JvmField val phone: String? = null,
    @JvmField val roles: List<String> = emptyList(),
)

/** The body of an error answer. */
@Serializable
data class Problem(@JvmField val code: String, @JvmField val message: String)

/** A failed API call: the HTTP status with the Problem's code and message. */
class ApiException(val statusCode: Int, val code: String, override val message: String) : Exception(message)

/** Sign-in form; [LoginRequestSerializer] reads and writes it. */
@Serializable(with = LoginRequestSerializer::class)
class LoginRequest(seen: Int, identifier: String?, password: String?) {
    init {
        if (seen and 3 != 3) throwMissingFieldException(seen, 3, LoginRequestSerializer.INSTANCE.descriptor)
    }

    @JvmField val identifier: String = identifier!!
    @JvmField val password: String = password!!

    constructor(identifier: String, password: String) : this(3, identifier, password)
}
