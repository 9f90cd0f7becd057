package unnamed;

/** Component the remote discovery service routes "DisconnectService" calls to. */
public final class DisconnectComponent extends BaseComponent {
}
