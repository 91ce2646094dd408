// The quark bridge the native side runs in the web chat page when a page starts (QuarkJsScript).
// Native -> page: window.__quark.executeCommand(type, payload), payload a JSON text ("" when empty);
// the page's code takes commands with window.__quark.onCommand(type, handler).
// Page -> native: window.__quark.sendEvent(type, payload) calls the interface the native side adds
// as __quarkEventHandler.handleEvent(type, payloadJson).
(function () {
    if (window.__quark) return;
    var handlers = {};
    window.__quark = {
        executeCommand: function (type, payload) {
            var data = payload ? JSON.parse(payload) : {};
            (handlers[type] || []).forEach(function (handler) { handler(data); });
        },
        onCommand: function (type, handler) {
            (handlers[type] = handlers[type] || []).push(handler);
        },
        sendEvent: function (type, payload) {
            window.__quarkEventHandler.handleEvent(type, JSON.stringify(payload === undefined ? {} : payload));
        }
    };
})();
