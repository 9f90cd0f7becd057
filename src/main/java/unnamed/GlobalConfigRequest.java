package unnamed;

/** The account server's global config download request; it is never reported in the operation log. */
public abstract class GlobalConfigRequest extends BaseRequest {
}
