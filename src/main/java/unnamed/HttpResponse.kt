package unnamed

interface HttpResponse
