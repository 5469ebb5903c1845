/*
 * Converts PayOrderInfo to and from a JSON object with eight snake_case keys, all required and
 * none nullable. Four delegate adapters are fetched from the Moshi instance once, at construction,
 * and reused; the string adapter serves all five text properties. fromJson collects values into
 * nullable locals in whatever key order arrives, then checks that each was seen before building
 * the object, while toJson writes the keys in one fixed order.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PayOrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PayOrderInfo>() {
    /**
     * Index order here is the contract with the when branches in fromJson: selectName returns 0
     * for "id" through 7 for "user_phone", and -1 for any key not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "order_number",
        "product_price", "product_name", "terminal", "order_status", "user_id", "user_phone")

    /**
     * The capacity 34 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(",
     * 12 of "PayOrderInfo" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PayOrderInfo").append(')')
    }

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
        emptySet(), "id")

    /**
     * Shared by orderNumber, productName, terminal, userId and userPhone; the trailing name
     * argument is just the first property that needed it, not the only one.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderNumber")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "productPrice")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "orderStatus")

    override fun fromJson(reader: JsonReader): PayOrderInfo {
        reader.beginObject()
        // Null here means "not yet seen"; a key that repeats in the input simply overwrites the
        // earlier value, so the last occurrence wins.
        var id: Long? = null
        var orderNumber: String? = null
        var productPrice: Double? = null
        var productName: String? = null
        var terminal: String? = null
        var orderStatus: Int? = null
        var userId: String? = null
        var userPhone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.longAdapter.fromJson(reader)
                    if (id == null) {
                        // A key present with a null value fails at once through unexpectedNull,
                        // which names both the Kotlin property and the JSON key; an absent key is
                        // caught later by missingProperty instead.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    orderNumber = this.stringAdapter.fromJson(reader)
                    if (orderNumber == null) {
                        throw Util.unexpectedNull("orderNumber", "order_number", reader)
                    }
                }

                2 -> {
                    productPrice = this.doubleAdapter.fromJson(reader)
                    if (productPrice == null) {
                        throw Util.unexpectedNull("productPrice", "product_price", reader)
                    }
                }

                3 -> {
                    productName = this.stringAdapter.fromJson(reader)
                    if (productName == null) {
                        throw Util.unexpectedNull("productName", "product_name", reader)
                    }
                }

                4 -> {
                    terminal = this.stringAdapter.fromJson(reader)
                    if (terminal == null) {
                        throw Util.unexpectedNull("terminal", "terminal", reader)
                    }
                }

                5 -> orderStatus = this.intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderStatus",
                        "order_status",
                        reader)

                6 -> {
                    userId = this.stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                }

                7 -> {
                    userPhone = this.stringAdapter.fromJson(reader)
                    if (userPhone == null) {
                        throw Util.unexpectedNull("userPhone", "user_phone", reader)
                    }
                }

                -1 -> {
                    // Unknown keys are consumed name then value, so the reader stays positioned on
                    // the next key; a nested object or array under such a key is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, in this order, so the first absent property is
        // the one reported; for example {"id":1} fails here on orderNumber / order_number.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (orderNumber == null) {
            throw Util.missingProperty("orderNumber", "order_number", reader)
        }
        if (productPrice == null) {
            throw Util.missingProperty("productPrice", "product_price", reader)
        }
        if (productName == null) {
            throw Util.missingProperty("productName", "product_name", reader)
        }
        if (terminal == null) {
            throw Util.missingProperty("terminal", "terminal", reader)
        }
        if (orderStatus == null) {
            throw Util.missingProperty("orderStatus", "order_status", reader)
        }
        if (userId == null) {
            throw Util.missingProperty("userId", "user_id", reader)
        }
        if (userPhone == null) {
            throw Util.missingProperty("userPhone", "user_phone", reader)
        }
        // Arguments are positional, so this list has to follow the PayOrderInfo constructor's
        // parameter order.
        return PayOrderInfo(id, orderNumber, productPrice, productName, terminal, orderStatus,
            userId, userPhone)
    }

    override fun toJson(writer: JsonWriter, value_: PayOrderInfo?) {
        if (value_ == null) {
            // Refusing null keeps the output an object; writing a JSON null for a missing order
            // requires the nullSafe wrapper around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in this fixed order whatever order they were read in, so a
        // read-then-write round trip can reorder an input object and drops any unknown keys.
        writer.name("id")
        this.longAdapter.toJson(writer, value_.id)
        writer.name("order_number")
        this.stringAdapter.toJson(writer, value_.orderNumber)
        writer.name("product_price")
        this.doubleAdapter.toJson(writer, value_.productPrice)
        writer.name("product_name")
        this.stringAdapter.toJson(writer, value_.productName)
        writer.name("terminal")
        this.stringAdapter.toJson(writer, value_.terminal)
        writer.name("order_status")
        this.intAdapter.toJson(writer, value_.orderStatus)
        writer.name("user_id")
        this.stringAdapter.toJson(writer, value_.userId)
        writer.name("user_phone")
        this.stringAdapter.toJson(writer, value_.userPhone)
        writer.endObject()
    }
}
