/*
 * Checks the text typed into the Wi-Fi device forms (password, remote or smart plug name, MAC
 * address) and turns the problems found into one message for display. Each field has its own check
 * that returns a list of error codes. The public methods run those checks, tag each error with the
 * title of its form field, and join the results into a single string. An empty result means every
 * field passed.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting.ir02

import com.au.gartanix.ghome.validation.CharacterSetValidator

class WifiDeviceFormValidator {

    companion object {
        private const val PASSWORD_REGEXP = "[a-zA-Z0-9]*"
        private const val MAC_REGEXP = "[a-fA-F0-9]{12}"
        private const val NAME_LENGTH_LIMIT = 12
        private const val PASSWORD_LENGTH_LIMIT = 63
        private const val MAC_LENGTH = 12

        /**
         * Runs every check and collects each failure, so one password can give several errors; for
         * example, a 70-character password containing a comma yields both TOO_LONG_PASSWORD and
         * COMMA. An empty password passes.
         */
        fun validatePassword(password: String): List<ValidationError> {
            val errors = mutableListOf<ValidationError>()
            if (password.length > PASSWORD_LENGTH_LIMIT) errors.add(ValidationError.TOO_LONG_PASSWORD)
            // Only ASCII characters are accepted
            if (!password.matches(Regex("[\\x00-\\x7F]*"))) errors.add(ValidationError.NOT_ASCII)
            // A comma is rejected even though it is plain ASCII and so passes the check above.
            val containsComma = password.contains(",")
            if (containsComma) errors.add(ValidationError.COMMA)
            return errors
        }

        /**
         * Errors are listed in a fixed order: password first, then name, then MAC.
         */
        fun validateRemoconAndGetErrorMessage(password: String, remoconName: String, mac: String): String {
            val errors = mutableListOf<ValidationErrorWithFormType>()
            errors.addAll(validatePassword(password).map { error -> ValidationErrorWithFormType(error, FormType.PASSWORD) })
            errors.addAll(validateName(remoconName).map { error -> ValidationErrorWithFormType(error, FormType.REMOCONNAME) })
            // A bad MAC address always gives the single WRONG error, with no further detail.
            if (!isMacValid(mac)) errors.add(ValidationErrorWithFormType(ValidationError.WRONG, FormType.MAC))
            // Each error becomes its field title followed by its message, one per line; if there
            // are no errors the result is an empty string.
            return errors.joinToString("\n") { error -> error.generateErrorMessage() }
        }

        /**
         * The whole string must be exactly 12 hex digits, so "aabbccddeeff" passes but a
         * colon-separated form such as "AA:BB:CC:DD:EE:FF" fails.
         */
        fun isMacValid(mac: String) = Regex("[a-fA-F0-9]{12}").matches(mac)

        /**
         * An empty name gives only EMPTY, since a length of 0 is within the 12-character limit; a
         * 13-character name gives TOO_LONG.
         */
        private fun validateName(remoconName: String): List<ValidationError> {
            val errors = mutableListOf<ValidationError>()
            if (remoconName.isEmpty()) errors.add(ValidationError.EMPTY)
            if (remoconName.length > NAME_LENGTH_LIMIT) errors.add(ValidationError.TOO_LONG)
            // Which characters count as special is decided entirely by CharacterSetValidator.
            if (!CharacterSetValidator.isValid(remoconName)) errors.add(ValidationError.SPECIAL_CHAR)
            return errors
        }

        fun validateSmartplugAndGetErrorMessage(password: String, smartplugName: String): String {
            val errors = mutableListOf<ValidationErrorWithFormType>()
            errors.addAll(validatePassword(password).map { error -> ValidationErrorWithFormType(error, FormType.PASSWORD) })
            errors.addAll(validateName(smartplugName).map { error -> ValidationErrorWithFormType(error, FormType.SMARTPLUGNAME) })
            return errors.joinToString("\n") { error -> error.generateErrorMessage() }
        }

        fun validateWifiDeviceNameAndErrorMessage(name: String): String {
            val errors = mutableListOf<ValidationErrorWithFormType>()
            // Name errors here are labelled with the smart plug name title.
            errors.addAll(validateName(name).map { error -> ValidationErrorWithFormType(error, FormType.SMARTPLUGNAME) })
            return errors.joinToString("\n") { error -> error.generateErrorMessage() }
        }

        /**
         * Same name as the three-argument method, but it checks only the password.
         */
        fun validateRemoconAndGetErrorMessage(password: String): String {
            val errors = mutableListOf<ValidationErrorWithFormType>()
            errors.addAll(validatePassword(password).map { error -> ValidationErrorWithFormType(error, FormType.PASSWORD) })
            return errors.joinToString("\n") { error -> error.generateErrorMessage() }
        }
    }

    /**
     * The title is put in front of each error message, which tells the user which field the error
     * belongs to.
     */
    private enum class FormType(val title: String) {
        PASSWORD("【パスワード】"),
        REMOCONNAME("【リモコン名設定】"),
        SMARTPLUGNAME("【スマートプラグ名設定】"),
        MAC("【MACアドレス】")
    }

    private class ValidationErrorWithFormType(val validationError: ValidationError, val formType: FormType) {
        fun generateErrorMessage() = formType.title + validationError.message
    }

    enum class ValidationError(val message: String) {
        EMPTY("文字が空です"),
        SPECIAL_CHAR("記号が使われています"),
        COMMA("カンマが使われています"),
        NOT_ASCII("全角文字が使われています"),
        OUTOF_HALF_WIDTH("半角英数字で入力して下さい"),
        TOO_LONG("13文字以上入力しています"),
        TOO_LONG_PASSWORD("64文字以上入力しています"),
        WRONG("入力に誤りがあります")
    }
}
