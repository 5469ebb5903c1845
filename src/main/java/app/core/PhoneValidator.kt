/*
 * Gates the send-code and submit-code actions: the trimmed phone must have 11 characters, the code
 * six ASCII digits, and nothing may be busy.
 */
package app.core

object PhoneValidator {
    fun canSendCode(phone: String, countingDown: Boolean, busy: Boolean): Boolean =
        phone.trim().length == 11 && countingDown.not() && busy.not()

    fun canSubmitCode(phone: String, code: String, busy: Boolean): Boolean =
        phone.trim().length == 11 && code.length == 6 && code.all { it in '0'..'9' } && busy.not()
}
