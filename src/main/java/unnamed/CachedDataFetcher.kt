/*
 * Reads, observes and writes settings values through a PreferenceStore, running each operation on
 * BackgroundDispatcher.instance. Reads and writes hand FlowUtils.runOn a block that carries this
 * instance and the key. Observation instead builds a flow chain from the store's data.
 */
package unnamed

public class CachedDataFetcher(
    public val dataSource: PreferenceStore,
    public val resolver: ValueResolver,
    public val dispatcher: CoroutineDispatchers
) : SettingsRepository(dataSource, dispatcher) {

    override suspend fun readValue(key: LoadRequest, defaultValue: Any?, converter: Converter): Any? {
        return FlowUtils.runOn(BackgroundDispatcher.instance, ReadValueBlock(this, key, defaultValue, converter, null))
    }

    override fun observeValue(key: LoadRequest, defaultValue: Any?, converter: Converter): DataFlow {
        val data = dataSource.getData()
        // The chain has two stages, each passed through FlowUtils.distinct: the store's data is
        // first narrowed by key, then converted using the default value and the converter.
        val filtered1 = FlowUtils.distinct(KeyFilteredFlow(data, key, 1))
        val filtered2 = FlowUtils.distinct(ConvertedFlow(filtered1, defaultValue, converter, this))
        // Only the chain built so far is moved onto the background dispatcher; the default-value
        // mapping wraps it afterwards.
        val mapped = FlowContext.on(filtered2, BackgroundDispatcher.instance)
        return ProductMapping(mapped, DefaultValueBlock(defaultValue, null, 1), 2)
    }

    override suspend fun writeValue(key: LoadRequest, value: Any?) {
        FlowUtils.runOn(BackgroundDispatcher.instance, SuspendBlock(this, value, key, null, 22))
    }
}
