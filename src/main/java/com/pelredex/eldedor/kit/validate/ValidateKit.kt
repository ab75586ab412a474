/*
 * Yes/no checks on input: whether a value counts as empty across strings, collections, maps,
 * arrays and Bundles, and whether text fits a phone number or code pattern; each call stands
 * alone.
 */
package com.pelredex.eldedor.kit.validate

/**
 * 判空与格式校验
 */
object ValidateKit {

    /**
     * Whole text must be 1 and ten more digits: "13900000211" passes, twelve digits or a leading
     * +86 fails.
     */
    private val PHONE_NUMBER = Regex("^1\\d{10}$")
    /**
     * "1234" and "123456" pass; "123" and "12a4" fail.
     */
    private val VERIFY_CODE = Regex("^\\d{4,6}$")

    /**
     * null, 空字符串, 空集合, 空 Map 与空数组都算空
     */
    @JvmStatic
    fun assertEmpty(value: Any?): Boolean = when (value) {
        // Types not listed, such as a number or a ShortArray, fall to false.
        null -> true
        is CharSequence -> value.isEmpty()
        is Collection<*> -> value.isEmpty()
        is Map<*, *> -> value.isEmpty()
        is Array<*> -> value.isEmpty()
        is IntArray -> value.isEmpty()
        is LongArray -> value.isEmpty()
        is FloatArray -> value.isEmpty()
        is DoubleArray -> value.isEmpty()
        is android.os.Bundle -> value.isEmpty
        else -> false
    }

    @JvmStatic
    fun assertNotEmpty(value: Any?): Boolean = !assertEmpty(value)

    /**
     * 11 位, 以 1 开头的手机号
     */
    @JvmStatic
    fun assertPhoneNumber(value: CharSequence?): Boolean = value != null && PHONE_NUMBER.matches(value)

    /**
     * 4 到 6 位数字的验证码
     */
    @JvmStatic
    fun assertVerifyCode(value: CharSequence?): Boolean = value != null && VERIFY_CODE.matches(value)
}
