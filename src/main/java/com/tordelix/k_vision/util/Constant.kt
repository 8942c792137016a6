/*
 * Holds string constants in a companion object, so they are read as Constant.NAME without an
 * instance; two are event names and one is a public key kept as one string literal.
 */
package com.tordelix.k_vision.util

class Constant {

    companion object{
        val EVENT_FETCH_BALANCE = "eventbus_fetchbalance"
        val EVENT_REFRESH_BALANCE = "eventbus_refresh_balance_from_local"
        val DOKU_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAv57SwAt5SoWQY7HTQ7xqeT9DNpg7jgdnZHEP2K/TxfrsCzM8g0AWh8UeO0kQCmFTCgvYdkxOqTedTY1kzzd2eaGGW/LqTUEyWmOqC1m8s8atYJWuw0n/60jpATrlk8cM3NEnXJ+vtuP0cu6MGj0QlwTxkeDMfsWdwPr5Qh/ayp4jOU9GdS5nt2i1tkYKe/AlsmT7q970SXebpGl690Oe6PIa8+kdlMT/bl6aTAsFixEFIxFntrDTOIWYf1zvCFILx5hmyZPdLODHSjIJ5+hsZ+lRbSFKzo88Ei8iqCEnLrSG7HK2vjlRfQ3BtaRxaU/3M+LC4WBljpcqLHzY3xzImwIDAQAB"
    }

}
