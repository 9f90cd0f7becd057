/*
 * BaseConfig preset built only from Constants.DEFAULT_PAGE.
 */
package unnamed;

public final class DefaultPage extends BaseConfig
{
    public DefaultPage()
    {
        super(Constants.DEFAULT_PAGE);
    }
}
