package com.obvavex.base.model

/**
 * Local data that belongs to one account.
 */
object AppDatabase {
    /**
     * Drops the stored click events, so a new account starts without the previous one's.
     */
    fun clear() {
        LocalInfo.actionModels = null
    }
}
