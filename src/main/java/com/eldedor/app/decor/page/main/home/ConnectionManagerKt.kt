package com.eldedor.app.decor.page.main.home
