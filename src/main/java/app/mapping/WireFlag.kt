package app.mapping

/** The server's having_wire answer as a flag; a missing answer counts as no wire. */
fun Boolean?.toWireFlag(): Boolean = this == true
