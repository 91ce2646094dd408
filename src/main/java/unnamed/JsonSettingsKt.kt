package unnamed

public val Json: JsonCodec = JsonCodecFactory.create(configure = ::configureJson)

private fun configureJson(builder: JsonCodecBuilder) {
    // Keys the target type lacks are skipped instead of failing decoding.
    builder.setIgnoreUnknownKeys(true)
}
