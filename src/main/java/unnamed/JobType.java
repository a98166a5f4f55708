package unnamed;

/**
 * The sections of the signed-in screen. The order is the one back navigation reads by ordinal:
 * each sub-section sits right after the section it returns to.
 */
public enum JobType {
    HOME,
    CUSTOMERS,
    CUSTOMER,
    CONTACTS,
    CUSTOMER_FORM,
    UNIT_FORM,
    JOBS,
    JOB,
    JOB_EDIT,
    PARTS,
    PART_FORM,
    PURCHASES,
    PURCHASE,
    REPORT,
    SETTINGS,
    TEAM,
    USER_FORM,
    CHANGE_PASSWORD,
    PAYMENT,
    UNIT_QR,
    CALLER_ID,
    PHOTOS,
    PRINTER,
    NEW_JOB
}
