/*
 * A recommended item: id, title, cover image URL and two counts, all mutable.
 */
package com.obvavex.main.model.entity

import com.obvavex.base.model.entity.IEntity

class RecommendItemEntity : IEntity {
    var id: Long = 0
    var title: String = ""
    var coverImgUrl: String = ""
    var updateOfEpisodes: Int = 0
    var spreadNum: Int = 0
}
