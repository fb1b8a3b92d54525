/*
 * Holds a file picked from the album, and convert() turns an EasyPhotos Photo into one. Null path,
 * name and type become empty strings, and the uri is kept as its string form or stays null.
 */
package com.obvavex.album

import com.huantansheng.easyphotos.models.album.entity.Photo

/**
 * A file picked from the album.
 */
class AlbumFile(
    var path: String,
    var name: String = "",
    var size: Long = 0,
    var width: Int = 0,
    var height: Int = 0,
    // ms; 0 for images
    var duration: Long = 0,
    var mimeType: String = "",
    var uri: String? = null,
)

fun Photo.convert(): AlbumFile = AlbumFile(
    path = path ?: "",
    name = name ?: "",
    size = size,
    width = width,
    height = height,
    duration = duration,
    mimeType = type ?: "",
    uri = uri?.toString(),
)
