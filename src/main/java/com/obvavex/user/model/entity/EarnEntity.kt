/*
 * Holds current and total income, each 0.0 until filled in.
 */
package com.obvavex.user.model.entity

import com.obvavex.base.model.entity.IEntity

/**
 * Amounts in fen.
 */
class EarnEntity : IEntity {
    var income: Double = 0.0
    var totalIncome: Double = 0.0
}
