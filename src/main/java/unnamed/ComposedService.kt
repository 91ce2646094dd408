package unnamed

/**
 * The service that ComposedServiceFactory builds (written from that factory, which only constructs
 * it): the eight parts it is composed of, which it keeps.
 */
class ComposedService(
    val config: ServiceConfig,
    val storage: ServiceStorage,
    val scheduler: ServiceScheduler,
    val logger: ServiceLogger,
    val network: ServiceNetwork,
    val observer: ServiceObserver,
    val policy: ServicePolicy,
    val clock: ServiceClock,
)

/** The parts of a ComposedService (named only as types by its factory). */
interface ServiceConfig

interface ServiceStorage

interface ServiceScheduler

interface ServiceLogger

interface ServiceNetwork

interface ServiceObserver

interface ServicePolicy

interface ServiceClock
