/*
 * Reads and writes PayProduct as a JSON object with three required keys. fromJson accepts the keys
 * in any order, skips unknown ones, and fails with a Moshi data exception when a key is null or
 * absent; toJson emits all three in a fixed order. One string adapter serves both text properties.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PayProductJsonAdapter(moshi: Moshi) : JsonAdapter<PayProduct>() {
    /**
     * Positions 0, 1 and 2 map to the when branches in fromJson; the order number is keyed
     * "order_no" here, unlike "order_number" in PayOrderInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_name", "product_price", "order_no")

    /**
     * 32 is the exact result length: 21 for "GeneratedJsonAdapter(", 10 for "PayProduct" and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PayProduct").append(')')
    }

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "productName")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "productPrice")

    override fun fromJson(reader: JsonReader): PayProduct {
        reader.beginObject()
        var productName: String? = null
        var productPrice: Double? = null
        var orderNumber: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Null values fail on the spot; the elvis throw keeps each local non-null once
                // assigned, and a repeated key overwrites the earlier value.
                0 -> productName = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("productName", "product_name", reader)

                1 -> productPrice =
                    this.doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("productPrice",
                            "product_price",
                            reader)

                2 -> orderNumber = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderNumber", "order_no", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An input such as {"product_name":"a","order_no":"b"} passes the loop but fails here on
        // the price check, naming productPrice and product_price.
        if (productName == null) {
            throw Util.missingProperty("productName", "product_name", reader)
        }
        if (productPrice == null) {
            throw Util.missingProperty("productPrice", "product_price", reader)
        }
        if (orderNumber == null) {
            throw Util.missingProperty("orderNumber", "order_no", reader)
        }
        return PayProduct(productName, productPrice, orderNumber)
    }

    override fun toJson(writer: JsonWriter, value_: PayProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_name")
        this.stringAdapter.toJson(writer, value_.productName)
        writer.name("product_price")
        this.doubleAdapter.toJson(writer, value_.productPrice)
        writer.name("order_no")
        this.stringAdapter.toJson(writer, value_.orderNumber)
        writer.endObject()
    }
}
