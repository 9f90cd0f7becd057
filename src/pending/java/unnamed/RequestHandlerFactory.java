package unnamed;

public final class RequestHandlerFactory extends CollectingHandler {
    public RequestHandlerFactory(MultiFormatBarcodeReader multiFormatBarcodeReader) {
        super(multiFormatBarcodeReader);
    }

    /**
     * Each request gets its own chain: ResponseCallback wrapped by ResponseReader, wrapped by
     * CallbackWrapper.
     */
    @Override
    public final CallbackWrapper createReader(Request2 request) {
        ResponseCallback responseCallback = new ResponseCallback(request);
        ResponseReader response2Callback = new ResponseReader(responseCallback);
        CallbackWrapper callbackWrapper = new CallbackWrapper(response2Callback);
        return callbackWrapper;
    }
}
