package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

// The content of each section of the signed-in screen, as SectionContent shows it.

private val STATUSES = listOf("open" to "Terbuka", "done" to "Selesai", "cancelled" to "Batal")
private val ROLES = listOf("" to "Teknisi", "jobs:all" to "Semua servis")
private const val REVOKE_CONFIRM = 0x5EC1
private val MESSAGES = listOf("Salam", "Menuju lokasi", "Konfirmasi jadwal", "Menunggu part")
private val RECEIPT_FIELDS = listOf("shop_name" to "Nama toko", "address" to "Alamat toko", "phone" to "Telepon toko")

/** The jobs with the status filter and the search; a job opens on tap. The home section too. */
fun JobsSection(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    SearchBar(state, vm, composer)
    val filter = SuspendFunction1 { ServiceOrderViewModel.startLoading(vm, null, (it as String).ifEmpty { null }, 5) }
    SparepartPicker("Status", listOf("" to "Semua") + STATUSES, state.filter.orEmpty(), filter, composer, 0)
    composer.button("Servis baru", state) { ServiceOrderViewModel.switchSection(vm, JobType.NEW_JOB, null, null, null, null, null, 60) }
    val open = ValueFunction { ServiceOrderViewModel.switchSection(vm, JobType.JOB, null, it as String, null, null, null, 58) }
    if (state.jobs.isEmpty() && !state.loading) {
        ComposeLambdaSwitch(0.toByte()).invoke(composer, 0)
    }
    for (job in state.jobs) {
        job as Job
        InfoCard("#${job.number} ${job.customerName.orEmpty()}", "${job.serviceType.orEmpty()} \u00b7 ${job.status}", ActionDispatcher(open, job, 4), composer, 0)
    }
    MoreButton(state, vm, composer)
}

/** The customers with the search, a new customer and the contacts import; a customer opens on tap. */
fun CustomersSection(state: ServiceState, vm: ServiceOrderViewModel, launcher: ActivityLauncher, composer: Composer) {
    SearchBar(state, vm, composer)
    composer.button("Pelanggan baru", state) { ServiceOrderViewModel.switchSection(vm, JobType.CUSTOMER_FORM, null, null, null, null, null, 60) }
    actionButton("Impor kontak", !state.isBusy, true, PermissionRequestAction(launcher.context, vm, launcher, 0), composer, 0, 0)
    for (customer in state.customers) {
        customer as Customer
        InfoCard(customer.name, customer.phone, ActionDispatcher(vm, customer, 10), composer, 0)
    }
    MoreButton(state, vm, composer)
}

/** A customer: dial, edit, the units (tap one to edit it) and the portal link, which can be revoked. */
fun CustomerSection(state: ServiceState, vm: ServiceOrderViewModel, launcher: ActivityLauncher, composer: Composer) {
    val detail = state.customer ?: return
    val customer = detail.details!!
    SectionTitle("${customer.name} \u00b7 ${customer.phone}", composer, 0)
    actionButton("Telepon", true, true, ActionDispatcher(launcher.context, detail, 6), composer, 0, 0)
    actionButton("Ubah", !state.isBusy, true, ActionDispatcher(vm, detail, 5), composer, 0, 0)
    composer.button("Tambah unit", state) { ServiceOrderViewModel.switchSection(vm, JobType.UNIT_FORM, null, null, null, null, null, 62) }
    composer.button("Servis baru", state) { ServiceOrderViewModel.switchSection(vm, JobType.NEW_JOB, null, null, null, null, null, 62) }
    for (unit in detail.units) {
        val edit = Producer { ServiceOrderViewModel.switchSection(vm, JobType.UNIT_FORM, null, null, null, unit, null, 46) }
        InfoCard("${unit.kind} ${unit.brand} ${unit.model}", "${unit.serial} ${unit.notes}", edit, composer, 0)
    }
    ShareLink("Tautan portal", state, vm, launcher, composer) { vm.repository.client.getCustomerPortalLink(customer.id).url }
    val title = SuspendFunction2 { c, _ -> SectionTitle("Cabut tautan portal?", c as Composer, 0) }
    RevokeLink("Cabut tautan", title, null, state, vm, composer) { vm.repository.client.openCustomerPortal(customer.id) }
}

/** A new customer, or the opened one when its name is being edited. */
fun CustomerFormSection(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    val customerId = if (state.editingCustomer != null) state.customerId else null
    val name = composer.remember(state.editingCustomer.orEmpty())
    val phone = composer.remember(state.customer?.details?.phone.orEmpty())
    composer.field("Nama", name)
    composer.field("Nomor HP", phone)
    composer.button("Simpan", state) {
        vm.save {
            val saved = vm.repository.client.saveCustomer(IntentLogger.jsonObjectOf("name" to name.value, "phone" to phone.value), customerId)
            vm.resetFilters(JobType.CUSTOMER, categoryId = saved.id, message = "Pelanggan tersimpan.")
        }
    }
}

/** A new unit of the opened customer, or the one being edited. */
fun UnitFormSection(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    val unit = state.editingUnit
    val customerId = state.customerId
    val kind = composer.remember(unit?.kind.orEmpty())
    val brand = composer.remember(unit?.brand.orEmpty())
    val model = composer.remember(unit?.model.orEmpty())
    val serial = composer.remember(unit?.serial.orEmpty())
    val notes = composer.remember(unit?.notes.orEmpty())
    composer.field("Jenis", kind)
    composer.field("Merek", brand)
    composer.field("Model", model)
    composer.field("Nomor seri", serial)
    composer.field("Catatan", notes)
    val sink = SuspendFunction1 { body ->
        vm.save {
            vm.repository.client.saveUnit(customerId!!, body as JsonObject, unit?.id)
            vm.resetFilters(JobType.CUSTOMER, message = "Unit tersimpan.")
        }
    }
    actionButton("Simpan", !state.isBusy, false, FormSubmitAction(sink, kind, brand, model, serial, notes, 0), composer, 0, 0)
    if (unit != null) {
        composer.button("QR unit", state) { ServiceOrderViewModel.switchSection(vm, JobType.UNIT_QR, null, null, null, unit, null, 46) }
    }
}

/** The edited unit's QR link for printed labels, and revoking it behind a confirmation. */
fun UnitQrSection(state: ServiceState, vm: ServiceOrderViewModel, launcher: ActivityLauncher, composer: Composer) {
    val unit = state.editingUnit ?: return
    ShareLink("Tautan QR", state, vm, launcher, composer) { vm.repository.client.run { getPrintUrl(getUnitQrLink(unit.id)) } }
    RevokeLink("Cabut QR", ComposeLambdaSwitch(26.toByte()), ComposeLambdaSwitch(27.toByte()), state, vm, composer) {
        vm.repository.client.sendUnitQrLink(unit.id)
    }
}

/** The phone's contacts, to import as customers. */
fun ContactsSection(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    for (contact in state.contacts) {
        contact as Contact
        helperText("${contact.name} \u00b7 ${contact.phone}", composer, 0)
    }
    composer.button("Impor", state) {
        vm.save {
            @Suppress("UNCHECKED_CAST")
            val result = vm.repository.client.importContacts(state.contacts as List<Contact>)
            vm.resetFilters(JobType.CUSTOMERS, message = "${result.imported} diimpor, ${result.skipped} dilewati.")
        }
    }
}

/** A job: its details, the messages to its phone, the invoice link and its revoking, payment, photos, edit and delete. */
fun JobSection(state: ServiceState, vm: ServiceOrderViewModel, launcher: ActivityLauncher, composer: Composer) {
    val detail = state.job ?: return
    val job = detail.job
    val sending = composer.remember(false)
    SectionTitle("#${job.number} ${job.customerName.orEmpty()}", composer, 0)
    for (text in listOf(job.phone, job.serviceType, job.status, job.scheduleDate, job.nextVisitDate, job.pendingPart, job.note)) {
        text?.let { helperText(it, composer, 0) }
    }
    helperText("Total ${detail.total} \u00b7 Dibayar ${job.amountPaid}", composer, 0)
    composer.button("Kirim pesan", state) { sending.setValue(true) }
    if (sending.getValue() == true) {
        ComposeLambdaSwitch(24.toByte()).invoke(composer, 0)
        val onFailure = SuspendFunction1 { vm.setSearchQuery(it as String) }
        MESSAGES.forEachIndexed { type, label ->
            actionButton(label, true, true, ServiceMessageTask(launcher.context, job, onFailure, sending, type.toByte()), composer, 0, 0)
        }
    }
    ShareLink("Tautan invoice", state, vm, launcher, composer) {
        vm.repository.client.run { getPrintUrl(getInvoiceLink(job.id)) }
    }
    val title = SuspendFunction2 { c, _ -> SectionTitle("Cabut tautan invoice?", c as Composer, 0) }
    RevokeLink("Cabut tautan", title, null, state, vm, composer) { vm.repository.client.sendInvoiceLink(job.id) }
    composer.button("Pembayaran", state) { ServiceOrderViewModel.switchSection(vm, JobType.PAYMENT, null, null, null, null, null, 62) }
    composer.button("Foto", state) { vm.showPhotoPicker("jobs", job.id, null) }
    val edit = ValueFunction { ServiceOrderViewModel.switchSection(vm, JobType.JOB_EDIT, null, (it as Job).id, null, null, null, 58) }
    actionButton("Ubah", !state.isBusy, false, ActionDispatcher(edit, detail, 1), composer, 0, 0)
    composer.button("Hapus", state) {
        vm.submit(SubmitRequest(SubmitRequest.Action.DELETE_JOB, IntentLogger.jsonObjectOf("status" to "cancelled", "version" to job.version)))
    }
}

/** A new job for a customer picked from all of them. */
fun NewJobSection(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    val customerId = composer.remember(state.customerId)
    val serviceType = composer.remember("")
    val scheduleDate = composer.remember("")
    val select = StateSetter(customerId, 0)
    SparepartPicker("Pelanggan", state.customers.map { (it as Customer).id to it.name }, customerId.getValue() as String?, select, composer, 0)
    composer.field("Jenis servis", serviceType)
    composer.field("Tanggal (tahun-bulan-hari)", scheduleDate)
    composer.button("Simpan", state) {
        val body = IntentLogger.jsonObjectOf("customer_id" to customerId.value, "service_type" to serviceType.value, "schedule_date" to scheduleDate.value)
        vm.submit(SubmitRequest(SubmitRequest.Action.CREATE_JOB, body))
    }
}

/** The opened job's status and details, sent with the version they change. */
fun JobEditSection(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    val job = state.job?.job ?: return
    val status = composer.remember(job.status)
    val fields = listOf(
        "service_type" to "Jenis servis", "schedule_date" to "Tanggal", "next_visit_date" to "Kunjungan berikutnya",
        "pending_part" to "Part yang ditunggu", "note" to "Catatan",
    )
    val values = listOf(job.serviceType, job.scheduleDate, job.nextVisitDate, job.pendingPart, job.note).map { composer.remember(it.orEmpty()) }
    SparepartPicker("Status", STATUSES, status.getValue() as String, StateSetter(status, 0), composer, 0)
    fields.forEachIndexed { index, (_, label) -> composer.field(label, values[index]) }
    composer.button("Simpan", state) {
        val changes = fields.mapIndexed { index, (key, _) -> key to (values[index].value as String).ifBlank { null } }
        val body = IntentLogger.jsonObjectOf("version" to job.version, "status" to status.value, *changes.toTypedArray())
        vm.submit(SubmitRequest(SubmitRequest.Action.DELETE_JOB, body))
    }
}

/** The opened job's payment: the amount paid so far, as a number. */
fun PaymentSection(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    val detail = state.job ?: return
    val amount = composer.remember(detail.job.amountPaid.toString())
    helperText("Total ${detail.total}", composer, 0)
    composer.field("Jumlah dibayar", amount, number = true)
    composer.button("Simpan", state) {
        val paid = (amount.value as String).toLongOrNull() ?: return@button
        vm.save {
            vm.repository.client.recordPayment(detail.job.id, detail.job.version, paid)
            vm.resetFilters(JobType.JOB, message = "Pembayaran tersimpan.")
        }
    }
}

/** The parts with the search; a part opens its form on tap. */
fun PartsSection(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    SearchBar(state, vm, composer)
    composer.button("Part baru", state) { ServiceOrderViewModel.switchSection(vm, JobType.PART_FORM, null, null, null, null, null, 30) }
    for (part in state.parts) {
        part as Part
        InfoCard(part.name, "Rp ${part.price}", ActionDispatcher(vm, part, 7), composer, 0)
    }
    MoreButton(state, vm, composer)
}

/** A new part, or the one being edited; the price is a number. */
fun PartFormSection(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    val part = state.editingPart
    val name = composer.remember(part?.name.orEmpty())
    val price = composer.remember(part?.price?.toString().orEmpty())
    composer.field("Nama part", name)
    composer.field("Harga", price, number = true)
    composer.button("Simpan", state) {
        val amount = (price.value as String).toLongOrNull() ?: return@button
        vm.save {
            vm.repository.client.savePart(IntentLogger.jsonObjectOf("name" to name.value, "price" to amount), part?.id)
            vm.resetFilters(JobType.PARTS, message = "Part tersimpan.")
        }
    }
}

/** The purchases; a purchase opens its photos on tap. */
fun PurchasesSection(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    composer.button("Pembelian baru", state) { ServiceOrderViewModel.switchSection(vm, JobType.PURCHASE, null, null, null, null, null, 62) }
    for (purchase in state.purchases) {
        purchase as Purchase
        InfoCard("${purchase.item} \u00d7 ${purchase.quantity}", "${purchase.store} ${purchase.date}", ActionDispatcher(vm, purchase, 8), composer, 0)
    }
    MoreButton(state, vm, composer)
}

/** A purchase of a part; a quantity or cost that is not a number sends nothing. */
fun PurchaseFormSection(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    val part = composer.remember("")
    val quantity = composer.remember("")
    val unitCost = composer.remember("")
    val shop = composer.remember("")
    val date = composer.remember("")
    SparepartPicker("Part", state.parts.map { (it as Part).id to it.name }, part.getValue() as String, StateSetter(part, 0), composer, 0)
    composer.field("Jumlah", quantity, number = true)
    composer.field("Harga satuan", unitCost, number = true)
    composer.field("Toko", shop)
    composer.field("Tanggal beli", date)
    val sink = SuspendFunction1 { vm.submit(SubmitRequest(SubmitRequest.Action.CREATE_PURCHASE, it as JsonObject)) }
    val submit = FormSubmitAction(sink, part, quantity, unitCost, shop, date, 1)
    composer.button("Simpan", state) {
        try {
            submit.invoke()
        } catch (e: NumberFormatException) {
            // not a number: nothing is sent
        }
    }
}

/** The team; a new account from here, and a member opens its form on tap. */
fun TeamSection(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    composer.button("Tambah staf", state) {
        vm.editingMember = null
        ServiceOrderViewModel.switchSection(vm, JobType.USER_FORM, null, null, null, null, null, 62)
    }
    for (member in state.team) {
        member as TeamMember
        val edit = Producer {
            vm.editingMember = member
            ServiceOrderViewModel.switchSection(vm, JobType.USER_FORM, null, null, null, null, null, 62)
        }
        InfoCard("${member.name} \u00b7 ${member.username}", member.phone.orEmpty(), edit, composer, 0)
    }
}

/** A new staff account with its role, or the member being edited, whose password stays unless one is typed. */
fun UserFormSection(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    val member = vm.editingMember
    val name = composer.remember(member?.name.orEmpty())
    val username = composer.remember(member?.username.orEmpty())
    val phone = composer.remember(member?.phone.orEmpty())
    val password = composer.remember("")
    val roles = composer.remember(member?.roles ?: emptyList<String>())
    composer.field("Nama", name)
    composer.field("Nama pengguna", username)
    composer.field("Nomor HP", phone)
    composer.field("Kata sandi", password, password = true)
    val role = SuspendFunction1 { roles.setValue(listOf(it).filter { role -> role != "" }) }
    SparepartPicker("Peran", ROLES, (roles.getValue() as List<*>).firstOrNull() as String? ?: "", role, composer, 0)
    val sink = SuspendFunction1 { body ->
        body as JsonObject
        if (member == null) {
            vm.submit(SubmitRequest(SubmitRequest.Action.CREATE_STAFF, body))
        } else {
            val changes = JsonObject(body.filterNot { (key, value) -> key == "password" && value.jsonPrimitive.content.isBlank() })
            vm.save {
                vm.repository.client.updateTeamMember(changes, member.id)
                vm.resetFilters(JobType.TEAM, message = "Akun staf diubah.")
            }
        }
    }
    actionButton("Simpan", !state.isBusy, false, FormSubmitAction(sink, name, username, phone, password, roles, 2), composer, 0, 0)
}

/** The report's counts and sums. */
fun ReportSection(state: ServiceState, composer: Composer) {
    val report = state.report ?: return
    helperText("Servis: ${report.jobCount} \u00b7 Selesai: ${report.doneCount}", composer, 0)
    helperText("Pendapatan: ${report.revenue} \u00b7 Belanja: ${report.spending}", composer, 0)
}

/** The settings: caller ID, the password, the team and the shop's lines that each receipt prints. */
fun SettingsSection(state: ServiceState, vm: ServiceOrderViewModel, clearError: Producer, composer: Composer) {
    composer.button("Pengenal panggilan", state) { ServiceOrderViewModel.switchSection(vm, JobType.CALLER_ID, null, null, null, null, null, 62) }
    actionButton("Ubah kata sandi", !state.isBusy, true, ActionDispatcher(clearError, vm, 9), composer, 0, 0)
    composer.button("Tim", state) { ServiceOrderViewModel.switchSection(vm, JobType.TEAM, null, null, null, null, null, 62) }
    val store = GlobalContextHolder.koin.get(PreferenceStore::class, null) as PreferenceStore
    val values = RECEIPT_FIELDS.map { composer.remember("") }
    if (composer.rememberedValue() === SlotMarkers.EMPTY) {
        // Filled from the store once, when the section opens.
        composer.updateRememberedValue(true)
        ViewModelScopes.scopeOf(vm).launch {
            val stored = store.read().value as Map<*, *>
            RECEIPT_FIELDS.forEachIndexed { index, (key, _) -> values[index].setValue(stored[key] ?: "") }
        }
    }
    ComposeLambdaSwitch(25.toByte()).invoke(composer, 0)
    RECEIPT_FIELDS.forEachIndexed { index, (_, label) -> composer.field(label, values[index]) }
    composer.button("Simpan", state) {
        val changed = RECEIPT_FIELDS.mapIndexed { index, (key, _) -> key to values[index].value as String }
        vm.save {
            @Suppress("UNCHECKED_CAST")
            store.update(Invokable2 { stored, _ -> stored as Map<String, String> + changed })
            vm.setSearchQuery("Pengaturan nota tersimpan.")
        }
    }
}

/** Caller ID: the screening role, the card over calls, and the list of customers it recognises. */
fun CallerIdSection(state: ServiceState, vm: ServiceOrderViewModel, launcher: ActivityLauncher, composer: Composer) {
    actionButton("Aktifkan pengenal panggilan", true, true, PermissionRequestAction(launcher.context, launcher, vm), composer, 0, 0)
    actionButton("Tampilkan di atas panggilan", true, true, PermissionRequestAction(launcher.context, vm, launcher, 2), composer, 0, 0)
    composer.button("Perbarui daftar", state) { ViewModelScopes.scopeOf(vm).launch { CallIdListLoader(vm, true).load() } }
}

/** The password change: old, new and repeated. */
fun PasswordSection(passwordError: String?, callback: SuspendFunction3, composer: Composer) {
    val old = composer.remember("")
    val new = composer.remember("")
    val repeat = composer.remember("")
    composer.field("Kata sandi lama", old, password = true)
    composer.field("Kata sandi baru", new, password = true)
    composer.field("Ulangi kata sandi baru", repeat, password = true)
    passwordError?.let { helperText(it, composer, 0) }
    actionButton("Simpan", true, false, Producer { callback.invoke(old.value, new.value, repeat.value) }, composer, 0, 0)
}

/** The search of a list section: the query reloads it. */
private fun SearchBar(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    val query = composer.remember(state.query)
    composer.field("Cari", query)
    composer.button("Cari", state) { ServiceOrderViewModel.startLoading(vm, query.value as String, null, 6) }
}

/** Makes a link with [fetch] and shows it, with a button that opens it. */
private fun ShareLink(
    label: String,
    state: ServiceState,
    vm: ServiceOrderViewModel,
    launcher: ActivityLauncher,
    composer: Composer,
    fetch: suspend () -> String,
) {
    composer.button(label, state) {
        vm.save {
            val url = fetch()
            vm.mutableState.value = vm.state.value.copy(shareUrl = url)
        }
    }
    val url = state.shareUrl ?: return
    helperText(url, composer, 0)
    actionButton("Buka tautan", true, true, ActionDispatcher(null, ActionTarget(UrlAddress(url)), launcher), composer, 0, 0)
}

/**
 * A button [label] that revokes the shown link through [revoke], behind a confirmation with [title]
 * and [text]; the link is then dropped, and asking for it again gives a new one.
 */
private fun RevokeLink(
    label: String,
    title: SuspendFunction2,
    text: SuspendFunction2?,
    state: ServiceState,
    vm: ServiceOrderViewModel,
    composer: Composer,
    revoke: suspend () -> Unit,
) {
    val confirm = composer.remember(false)
    composer.button(label, state) { confirm.setValue(true) }
    if (confirm.getValue() != true) return
    val confirmed = SuspendFunction2 { c, _ ->
        actionButton("Cabut", true, false, Producer {
            confirm.setValue(false)
            vm.save {
                revoke()
                vm.mutableState.value = vm.state.value.copy(shareUrl = null)
            }
        }, c as Composer, 0, 0)
    }
    DialogKt.AlertDialog(BooleanSetter(confirm, 23), RenderLambda(REVOKE_CONFIRM, false, confirmed), null, DismissLambda(confirm, 0),
        title, text, null, 0, 0, 0, 0, null, composer, 0, 0)
}

/** Under a full page of a list section, loads the next page onto it. */
private fun MoreButton(state: ServiceState, vm: ServiceOrderViewModel, composer: Composer) {
    if (state.hasMore) composer.button("Muat lagi", state) { vm.save { vm.loadMore() } }
}

/**
 * Runs a change as submit does: not while busy; saving until it ends, the last message cleared; a
 * failure is shown. Gives the change's job, or null when busy.
 */
internal fun ServiceOrderViewModel.save(change: suspend () -> Unit): TaskHandle? {
    if (state.value.isBusy) return null
    mutableState.value = state.value.copy(saving = true, error = null, message = null)
    return ViewModelScopes.scopeOf(this).launch {
        try {
            change()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            showError(e)
        } finally {
            if (state.value.saving) mutableState.value = state.value.copy(saving = false)
        }
    }
}

/** A value kept by the section from pass to pass, [initial] at first. */
internal fun Composer.remember(initial: Any?): MutableValue =
    MathUtils.rememberState(arrayOf(), Producer { ButtonLabels.newState(initial) }, this, 0) as MutableValue

/** A text field showing and changing [value]. */
private fun Composer.field(label: String, value: MutableValue, number: Boolean = false, password: Boolean = false) =
    InputField(label, value.getValue() as String, StateSetter(value, 0), password, number, false, false, this, 0, 0)

/** A filled button, off while the state is busy. */
private fun Composer.button(label: String, state: ServiceState, onClick: () -> Unit) =
    actionButton(label, !state.isBusy, false, Producer { onClick() }, this, 0, 0)
