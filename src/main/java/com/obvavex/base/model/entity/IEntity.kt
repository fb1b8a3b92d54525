package com.obvavex.base.model.entity

import java.io.Serializable

/**
 * Marker for entities parsed from the server.
 */
interface IEntity : Serializable
